// Stand-in for Minecraft 1.12.2's EntityAIAttackMelee: each tick counts the attack wait down and
// tries to hit the living target (the stand-in world has no paths to walk).
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIAttackMelee extends EntityAIBase {
	protected EntityCreature field_75441_b;
	protected int field_75439_d;

	public EntityAIAttackMelee(EntityCreature creature, double speed, boolean use_long_memory) {
		field_75441_b = creature;
	}

	@Override
	public boolean func_75250_a() {
		EntityLivingBase target = field_75441_b.func_70638_az();
		return target != null && target.func_70089_S();
	}

	@Override
	public void func_75246_d() {
		EntityLivingBase target = field_75441_b.func_70638_az();
		field_75439_d = Math.max(field_75439_d - 1, 0);
		double dx = target.field_70165_t - field_75441_b.field_70165_t;
		double dy = target.func_174813_aQ().field_72338_b - field_75441_b.field_70163_u;
		double dz = target.field_70161_v - field_75441_b.field_70161_v;
		func_190102_a(target, dx * dx + dy * dy + dz * dz);
	}

	// checkAndPerformAttack: the game's hits through the attacker's own attack.
	protected void func_190102_a(EntityLivingBase target, double distance_sq) {
	}

	// getAttackReachSqr
	protected double func_179512_a(EntityLivingBase target) {
		return field_75441_b.field_70130_N * 2 * field_75441_b.field_70130_N * 2 + target.field_70130_N;
	}
}
