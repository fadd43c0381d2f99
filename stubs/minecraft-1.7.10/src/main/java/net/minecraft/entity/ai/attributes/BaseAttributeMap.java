// Stand-in for Minecraft 1.7.10's BaseAttributeMap: an entity's registered attributes.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class BaseAttributeMap {
	private final Map<IAttribute, IAttributeInstance> instances = new HashMap<IAttribute, IAttributeInstance>();

	public IAttributeInstance func_111151_a(IAttribute attribute) {
		return instances.get(attribute);
	}

	/**
	 * Registering again replaces the instance here, where Minecraft throws; the value starts at 0,
	 * not the attribute's default.
	 */
	public IAttributeInstance func_111150_b(IAttribute attribute) {
		IAttributeInstance instance = new IAttributeInstance() {
			private double value;

			public double func_111126_e() {
				return value;
			}

			public void func_111128_a(double base_value) {
				value = base_value;
			}
		};
		instances.put(attribute, instance);
		return instance;
	}
}
