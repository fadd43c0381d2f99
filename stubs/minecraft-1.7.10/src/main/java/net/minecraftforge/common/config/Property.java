// Stand-in for Forge 1.7.10's config Property: the value read for one key.
package net.minecraftforge.common.config;

public class Property {
	private final double value;

	public Property(double value) {
		this.value = value;
	}

	public double getDouble() {
		return value;
	}
}
