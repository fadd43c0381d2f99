// Stand-in for Forge 1.12.2's config Property.
package net.minecraftforge.common.config;

public class Property {
	private final double value;

	Property(double value) {
		this.value = value;
	}

	public double getDouble() {
		return value;
	}
}
