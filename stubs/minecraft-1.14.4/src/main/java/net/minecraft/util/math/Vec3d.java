// Stand-in for Minecraft's Vec3d.
package net.minecraft.util.math;

public class Vec3d {
	public final double x, y, z;

	public Vec3d(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Vec3d func_72432_b() {
		final double length = func_72433_c();
		return length < 1.0E-4 ? new Vec3d(0, 0, 0) : new Vec3d(x / length, y / length, z / length);
	}
	public double func_72430_b(Vec3d other) {
		return x * other.x + y * other.y + z * other.z;
	}
	public double func_72433_c() {
		return Math.sqrt(x * x + y * y + z * z);
	}
}
