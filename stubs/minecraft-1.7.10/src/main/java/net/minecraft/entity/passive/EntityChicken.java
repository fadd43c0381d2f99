// Stand-in for Minecraft 1.7.10's EntityChicken: small, 4 health, panics and follows seeds, and
// has no attack damage attribute.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.world.World;

public class EntityChicken extends EntityAgeable {
	public EntityChicken(World world) {
		super(world);
		field_70130_N = 0.3f;
		field_70131_O = 0.7f;
		health = 4;
		field_70714_bg.func_75776_a(1, new EntityAIPanic());
		field_70714_bg.func_75776_a(3, new EntityAITempt());
	}
}
