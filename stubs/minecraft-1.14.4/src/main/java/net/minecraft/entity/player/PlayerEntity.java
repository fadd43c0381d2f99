// Stand-in for Minecraft's PlayerEntity: 20 health.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
	/**
	 * Takes only a world, where Minecraft's constructor also takes a game profile.
	 */
	public PlayerEntity(World world) {
		super(world, 0.6f, 1.8f, 20);
	}
}
