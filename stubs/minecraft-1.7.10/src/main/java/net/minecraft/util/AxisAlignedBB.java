// Stand-in for Minecraft 1.7.10's AxisAlignedBB. Only minY is read by the mods.
package net.minecraft.util;

public class AxisAlignedBB {
	/**
	 * Final here; Minecraft's six bounds are public, mutable fields.
	 */
	public final double field_72338_b;
	private final double min_x, min_z, max_x, max_y, max_z;

	private AxisAlignedBB(double min_x, double min_y, double min_z, double max_x, double max_y, double max_z) {
		this.min_x = min_x;
		this.field_72338_b = min_y;
		this.min_z = min_z;
		this.max_x = max_x;
		this.max_y = max_y;
		this.max_z = max_z;
	}

	public static AxisAlignedBB func_72330_a(double min_x, double min_y, double min_z, double max_x, double max_y, double max_z) {
		return new AxisAlignedBB(min_x, min_y, min_z, max_x, max_y, max_z);
	}

	public AxisAlignedBB func_72314_b(double x, double y, double z) {
		return new AxisAlignedBB(min_x - x, field_72338_b - y, min_z - z, max_x + x, max_y + y, max_z + z);
	}

	// For World's box query.
	public boolean intersects(AxisAlignedBB other) {
		return other.max_x > min_x && other.min_x < max_x && other.max_y > field_72338_b && other.field_72338_b < max_y
				&& other.max_z > min_z && other.min_z < max_z;
	}
}
