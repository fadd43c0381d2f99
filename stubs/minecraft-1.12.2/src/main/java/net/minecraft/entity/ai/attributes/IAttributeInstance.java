// Stand-in for Minecraft 1.12.2's IAttributeInstance.
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
	private double base_value;

	/**
	 * Modifiers are not applied here.
	 */
	public double func_111126_e() {
		return base_value;
	}

	public void func_111128_a(double value) {
		base_value = value;
	}
}
