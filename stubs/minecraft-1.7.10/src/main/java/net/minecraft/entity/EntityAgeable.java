// Stand-in for Minecraft 1.7.10's EntityAgeable: a negative growing age is a child.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature {
	private int growing_age;

	public EntityAgeable(World world) {
		super(world);
	}

	public int func_70874_b() {
		return growing_age;
	}

	public void func_70873_a(int age) {
		growing_age = age;
	}
}
