// Stand-in for Minecraft 1.12.2's EntityAgeable: a negative growing age is a child.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityAgeable extends EntityCreature {
	private int growing_age;

	public EntityAgeable(World world, float max_health) {
		super(world, max_health);
	}

	public int func_70874_b() {
		return growing_age;
	}

	public void func_70873_a(int age) {
		growing_age = age;
	}
}
