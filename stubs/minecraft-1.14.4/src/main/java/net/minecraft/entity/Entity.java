// Stand-in for Minecraft's Entity: its world, position, size and look direction.
package net.minecraft.entity;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class Entity {
	public final World field_70170_p;
	public final float width, height;
	public double field_70165_t, field_70163_u, field_70161_v;
	public float field_70177_z, field_70125_A;

	public Entity(World world, float width, float height) {
		this.field_70170_p = world;
		this.width = width;
		this.height = height;
	}
	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		field_70177_z = yaw;
		field_70125_A = pitch;
	}
	public AxisAlignedBB func_174813_aQ() {
		return new AxisAlignedBB(field_70165_t - width / 2, field_70163_u, field_70161_v - width / 2,
				field_70165_t + width / 2, field_70163_u + height, field_70161_v + width / 2);
	}
	public float func_70047_e() {
		return height * 0.85f;
	}
	/**
	 * partial_ticks is ignored here, whereas Minecraft interpolates from the previous yaw and
	 * pitch unless it is 1.
	 */
	public Vec3d func_70676_i(float partial_ticks) {
		final double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
		return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
	public double func_70092_e(double x, double y, double z) {
		return (field_70165_t - x) * (field_70165_t - x) + (field_70163_u - y) * (field_70163_u - y) + (field_70161_v - z) * (field_70161_v - z);
	}
}
