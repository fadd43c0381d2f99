// Stand-in for Minecraft 1.7.10's EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Minecraft's EntityPlayer is abstract.
 */
public class EntityPlayer extends EntityLivingBase {
	public EntityPlayer(World world) {
		super(world);
	}
}
