// Stand-in for Minecraft 1.7.10's World: its entities and the blocks set in it (air elsewhere).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
	private static final Block AIR = new Block(new Material());
	public boolean field_72995_K;
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public boolean func_72838_d(Entity entity) {
		// The post's result is ignored, so the entity is always added; Forge's World skips a
		// canceled join and returns false.
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity));
		return entities.add(entity);
	}

	public List func_72872_a(Class type, AxisAlignedBB box) {
		List found = new ArrayList();
		for(Entity entity : entities) {
			if(type.isInstance(entity) && entity.field_70121_D.intersects(box)) found.add(entity);
		}
		return found;
	}

	public EntityPlayer func_72856_b(Entity entity, double max_distance) {
		EntityPlayer closest = null;
		// A negative limit still bounds the search by its square here; Minecraft treats it as no
		// limit.
		double closest_sq = max_distance * max_distance;
		for(Entity other : entities) {
			double distance_sq = other.func_70092_e(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
			if(other instanceof EntityPlayer && distance_sq < closest_sq) {
				closest = (EntityPlayer)other;
				closest_sq = distance_sq;
			}
		}
		return closest;
	}

	public Block func_147439_a(int x, int y, int z) {
		Block block = blocks.get(x + "," + y + "," + z);
		return block == null ? AIR : block;
	}

	// setBlock, for the start.
	public void setBlock(int x, int y, int z, Block block) {
		blocks.put(x + "," + y + "," + z, block);
	}
}
