// Stand-in for Forge 1.12.2's DimensionManager: the server's loaded worlds by dimension id.
package net.minecraftforge.common;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.World;

public class DimensionManager {
	private static final Map<Integer, World> worlds = new TreeMap<>();

	public static void setWorld(int id, World world) {
		worlds.put(id, world);
	}

	public static World getWorld(int id) {
		return worlds.get(id);
	}

	public static World[] getWorlds() {
		return worlds.values().toArray(new World[0]);
	}
}
