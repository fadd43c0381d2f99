// Stand-in for Minecraft's World: its entities, no blocks. Spawning posts EntityJoinWorldEvent, and
// tick runs the goals (not the target goals) of the living mobs.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
	public final boolean field_72995_K;
	private final List<Entity> entities = new ArrayList<>();

	public World(boolean is_remote) {
		field_72995_K = is_remote;
	}
	/**
	 * Always adds the entity, whereas Forge skips adding it when the event is canceled.
	 */
	public void func_72838_d(Entity entity) {
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity));
		entities.add(entity);
	}
	public <T extends Entity> List<T> func_217357_a(Class<T> type, AxisAlignedBB box) {
		final List<T> found = new ArrayList<>();
		for(final Entity entity : entities)
			if(type.isInstance(entity) && entity.func_174813_aQ().intersects(box))
				found.add(type.cast(entity));
		return found;
	}
	/**
	 * A negative distance here still limits by its square, whereas Minecraft takes it as no limit.
	 */
	public PlayerEntity func_217362_a(Entity entity, double distance) {
		PlayerEntity closest = null;
		double closest_sq = distance * distance;
		for(final Entity other : entities) {
			final double sq = entity.func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
			if(other instanceof PlayerEntity && sq < closest_sq) {
				closest = (PlayerEntity)other;
				closest_sq = sq;
			}
		}
		return closest;
	}
	public void tick() {
		for(final Entity entity : entities)
			if(entity instanceof MobEntity && ((MobEntity)entity).func_70089_S())
				((MobEntity)entity).field_70714_bg.tick();
	}
}
