// Stand-in for Minecraft 1.12.2's EntityItem.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
	private int field_70291_e = 5;
	private int field_70292_b;
	private int field_145804_b;
	public int lifespan = 6000;
	private final ItemStack stack;
	private String owner;
	private String thrower;

	public EntityItem(World world, double x, double y, double z, ItemStack stack) {
		super(world);
		field_70130_N = 0.25f;
		field_70131_O = 0.25f;
		// Yaw stays 0 with no motion; the game's picks a random yaw and motion.
		func_70012_b(x, y, z, 0, 0);
		this.stack = stack;
	}

	public ItemStack func_92059_d() {
		return stack;
	}

	public String func_145798_i() {
		return owner;
	}

	public String func_145800_j() {
		return thrower;
	}

	// setOwner
	public void func_145797_a(String owner) {
		this.owner = owner;
	}

	// setThrower
	public void func_145799_b(String thrower) {
		this.thrower = thrower;
	}
}
