// Stand-in for Minecraft 1.7.10's Vec3.
package net.minecraft.util;

public class Vec3 {
	/**
	 * Private and final here; Minecraft's coordinates are public, mutable fields.
	 */
	private final double x, y, z;

	private Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Vec3 func_72443_a(double x, double y, double z) {
		return new Vec3(x, y, z);
	}

	public double func_72430_b(Vec3 other) {
		return x * other.x + y * other.y + z * other.z;
	}

	public double func_72433_c() {
		return Math.sqrt(func_72430_b(this));
	}

	public Vec3 func_72432_b() {
		double length = func_72433_c();
		return length < 1.0E-4 ? new Vec3(0, 0, 0) : new Vec3(x / length, y / length, z / length);
	}
}
