// Stand-in for Minecraft 1.12.2's Entity: position, facing, size and identity.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.block.material.MaterialLiquid;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * The name here comes from the class name; the game's gives a custom name or the translated type
 * name.
 */
public class Entity {
	private static int next_id;

	public World field_70170_p;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public float field_70177_z;
	public float field_70125_A;
	public boolean field_70122_E;
	public boolean field_70128_L;
	public float field_70130_N = 0.6f;
	public float field_70131_O = 1.8f;
	public int field_70176_ah;
	public int field_70162_ai;
	public int field_70164_aj;
	public int field_70173_aa;
	private final int id = next_id++;
	private final UUID uuid = UUID.randomUUID();

	public Entity(World world) {
		field_70170_p = world;
	}

	public int func_145782_y() {
		return id;
	}

	public UUID func_110124_au() {
		return uuid;
	}

	// getName: the type's name, e.g. "Chicken".
	public String func_70005_c_() {
		return getClass().getSimpleName().replaceFirst("^Entity", "");
	}

	// setLocationAndAngles
	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		field_70177_z = yaw;
		field_70125_A = pitch;
		field_70176_ah = (int)Math.floor(x) >> 4;
		field_70162_ai = (int)Math.floor(y) >> 4;
		field_70164_aj = (int)Math.floor(z) >> 4;
	}

	public AxisAlignedBB func_174813_aQ() {
		double half = field_70130_N / 2;
		return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half, field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
	}

	public float func_70047_e() {
		return field_70131_O * 0.85f;
	}

	// getLook: the unit vector of the yaw and pitch, in degrees.
	public Vec3d func_70676_i(float partial_ticks) {
		// partial_ticks is ignored because no previous rotation is kept; the game's interpolates
		// with it.
		double yaw = Math.toRadians(field_70177_z);
		double pitch = Math.toRadians(field_70125_A);
		return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	// isInWater: here, standing in any liquid block.
	public boolean func_70090_H() {
		// The game's counts water only, not lava.
		return field_70170_p.func_180495_p(new BlockPos(this)).func_185904_a() instanceof MaterialLiquid;
	}

	public boolean func_70089_S() {
		return !field_70128_L;
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}

	// onKillCommand
	public void func_174812_G() {
		field_70128_L = true;
	}
}
