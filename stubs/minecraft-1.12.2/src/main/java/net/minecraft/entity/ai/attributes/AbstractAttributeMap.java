// Stand-in for Minecraft 1.12.2's AbstractAttributeMap.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AbstractAttributeMap {
	private final Map<IAttribute, IAttributeInstance> instances = new HashMap<>();

	// getAttributeInstance: null when not registered.
	public IAttributeInstance func_111151_a(IAttribute attribute) {
		return instances.get(attribute);
	}

	// registerAttribute
	public IAttributeInstance func_111150_b(IAttribute attribute) {
		// Registering twice replaces the instance; the game's throws.
		IAttributeInstance instance = new IAttributeInstance();
		instances.put(attribute, instance);
		return instance;
	}
}
