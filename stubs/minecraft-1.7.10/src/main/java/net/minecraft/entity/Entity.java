// Stand-in for Minecraft 1.7.10's Entity: world, position, angles, size and box.
package net.minecraft.entity;

import net.minecraft.block.material.MaterialLiquid;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class Entity {
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v;
	public float field_70177_z, field_70125_A;
	public float field_70130_N = 0.6f, field_70131_O = 1.8f;
	public AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);

	public Entity(World world) {
		field_70170_p = world;
	}

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		field_70177_z = yaw;
		field_70125_A = pitch;
		float half_width = field_70130_N / 2;
		field_70121_D = AxisAlignedBB.func_72330_a(x - half_width, y, z - half_width, x + half_width, y + field_70131_O, z + half_width);
	}

	public double func_70092_e(double x, double y, double z) {
		double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}

	/**
	 * Lava counts here too, being a MaterialLiquid, whereas Minecraft's isInWater reads a flag set
	 * only for water.
	 */
	public boolean func_70090_H() {
		return field_70170_p.func_147439_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u),
				MathHelper.func_76128_c(field_70161_v)).func_149688_o() instanceof MaterialLiquid;
	}

	public float func_70047_e() {
		return field_70131_O * 0.85f;
	}

	// Yaw 0 looks towards +z, pitch 90 straight down.
	public Vec3 func_70676_i(float partial_ticks) {
		// partial_ticks is ignored here, whereas Minecraft interpolates from the previous angles
		// unless it is 1.
		double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
		return Vec3.func_72443_a(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
}
