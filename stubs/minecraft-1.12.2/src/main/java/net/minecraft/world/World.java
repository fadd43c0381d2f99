// Stand-in for Minecraft 1.12.2's World: a list of entities and a map of the blocks set in it
// (air elsewhere).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
	private static final Material AIR = new Material();

	public boolean field_72995_K;
	public final List<Entity> field_72996_f = new ArrayList<>();
	public final WorldProvider field_73011_w;
	private final Map<BlockPos, IBlockState> blocks = new HashMap<>();

	public World(DimensionType type) {
		field_73011_w = new WorldProvider(type);
	}

	public Entity func_73045_a(int id) {
		for(Entity entity : field_72996_f) {
			if(entity.func_145782_y() == id) return entity;
		}
		return null;
	}

	// spawnEntity: Forge posts EntityJoinWorldEvent as the entity joins.
	public boolean func_72838_d(Entity entity) {
		// The post's result is ignored; Forge drops a non-player entity whose join event is
		// canceled.
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity));
		field_72996_f.add(entity);
		return true;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
		List<T> found = new ArrayList<>();
		for(Entity entity : field_72996_f) {
			if(type.isInstance(entity) && entity.func_174813_aQ().func_72326_a(box)) found.add((T)entity);
		}
		return found;
	}

	// getNearestAttackablePlayer: the nearest player within max_xz sideways and max_y up or down.
	public EntityPlayer func_184142_a(Entity entity, double max_xz, double max_y) {
		// Dead, creative and spectator players count here; the game's skips them and shortens its
		// reach for sneaking or invisible players.
		EntityPlayer nearest = null;
		double nearest_distance_sq = max_xz * max_xz;
		for(Entity player : field_72996_f) {
			if(!(player instanceof EntityPlayer) || Math.abs(player.field_70163_u - entity.field_70163_u) > max_y) continue;
			double dx = player.field_70165_t - entity.field_70165_t;
			double dz = player.field_70161_v - entity.field_70161_v;
			if(dx * dx + dz * dz <= nearest_distance_sq) {
				nearest_distance_sq = dx * dx + dz * dz;
				nearest = (EntityPlayer)player;
			}
		}
		return nearest;
	}

	public IBlockState func_180495_p(BlockPos pos) {
		IBlockState state = blocks.get(pos);
		return state != null ? state : () -> AIR;
	}

	// setBlockState
	public void func_175656_a(BlockPos pos, IBlockState state) {
		blocks.put(pos, state);
	}
}
