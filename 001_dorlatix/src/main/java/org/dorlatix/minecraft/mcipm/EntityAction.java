/*
 * Wraps one entity in a Runnable whose run calls func_174812_G on it only after kill() has set the
 * flag. The world-based constructors resolve the entity from an id through func_73045_a and throw
 * IllegalArgumentException when that yields null.
 */
package org.dorlatix.minecraft.mcipm;

import net.minecraft.entity.Entity;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class EntityAction implements Runnable {
	private Entity entity;
	private boolean should_kill;
	public EntityAction(Entity entity) {
		if(entity == null) throw new IllegalArgumentException("entity is null");
		this.entity = entity;
	}
	public EntityAction(World world, int entity_id) {
		this(world.func_73045_a(entity_id));
	}

	public EntityAction(String world_id_name, int entity_id) {
		this(DimensionManager.getWorld(DimensionType.func_193417_a(world_id_name).func_186068_a()), entity_id);
	}

	public void kill() {
		should_kill = true;
	}

	@Override
	public void run() {
		if(should_kill) {
			entity.func_174812_G();
		}
	}
}
