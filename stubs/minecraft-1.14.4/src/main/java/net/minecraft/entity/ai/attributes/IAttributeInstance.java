// Stand-in for Minecraft's attribute instance (an interface there, one plain class here): a value
// without modifiers.
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
	private double base_value;

	public double func_111126_e() {
		return base_value;
	}
	public void func_111128_a(double base_value) {
		this.base_value = base_value;
	}
}
