// Stand-in for Minecraft's SharedMonsterAttributes: the attributes by name.
package net.minecraft.entity;

public class SharedMonsterAttributes {
	public static final String field_111264_e = "generic.attackDamage", field_111265_b = "generic.followRange";
}
