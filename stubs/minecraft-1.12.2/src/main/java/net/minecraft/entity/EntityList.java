// Stand-in for Minecraft 1.12.2's EntityList: a small registry of entity types (players have
// no entry).
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.util.ResourceLocation;

public class EntityList {
	private static final ResourceLocation field_191310_e = new ResourceLocation("player");
	/**
	 * Only these two types are registered; every other type gives null, unlike the game's
	 * registry.
	 */
	private static final Map<ResourceLocation, Class<? extends Entity>> types = new LinkedHashMap<>();

	static {
		types.put(new ResourceLocation("chicken"), EntityChicken.class);
		types.put(new ResourceLocation("item"), EntityItem.class);
	}

	public static Class<? extends Entity> getClass(ResourceLocation key) {
		return types.get(key);
	}

	// getKey
	public static ResourceLocation func_191301_a(Entity entity) {
		for(Map.Entry<ResourceLocation, Class<? extends Entity>> type : types.entrySet()) {
			if(type.getValue() == entity.getClass()) return type.getKey();
		}
		return null;
	}
}
