// Stand-in for Minecraft 1.7.10's IAttributeInstance: one attribute's value.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
	double func_111126_e();

	void func_111128_a(double base_value);
}
