// Stand-in for Minecraft's CreatureEntity.
package net.minecraft.entity;

import net.minecraft.world.World;

public class CreatureEntity extends MobEntity {
	/**
	 * Takes size and health directly, where Minecraft's constructor takes an entity type and
	 * world.
	 */
	public CreatureEntity(World world, float width, float height, float health) {
		super(world, width, height, health);
	}
}
