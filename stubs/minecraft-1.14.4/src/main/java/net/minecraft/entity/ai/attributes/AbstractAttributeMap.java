// Stand-in for Minecraft's attribute map: the attributes an entity has.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AbstractAttributeMap {
	private final Map<String, IAttributeInstance> instances = new HashMap<>();

	public IAttributeInstance func_111151_a(String attribute) {
		return instances.get(attribute);
	}
	/**
	 * Replaces a repeated name here, whereas Minecraft throws IllegalArgumentException.
	 */
	public IAttributeInstance func_111150_b(String attribute) {
		final IAttributeInstance instance = new IAttributeInstance();
		instances.put(attribute, instance);
		return instance;
	}
}
