// Stand-in for Minecraft's MeleeAttackGoal: while the attacker has a living target, each tick counts
// the attack cooldown down and checks for a hit (no path finding: the attacker does not move here).
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;

public class MeleeAttackGoal extends Goal {
	protected final CreatureEntity field_75441_b;
	protected int field_75439_d;

	public MeleeAttackGoal(CreatureEntity creature, double speed, boolean use_long_memory) {
		field_75441_b = creature;
	}
	@Override
	public boolean func_75250_a() {
		final LivingEntity target = field_75441_b.func_70638_az();
		return target != null && target.func_70089_S();
	}
	@Override
	public void tick() {
		final LivingEntity target = field_75441_b.func_70638_az();
		field_75439_d = Math.max(field_75439_d - 1, 0);
		func_190102_a(target, field_75441_b.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v));
	}
	// The hit itself is left to the subclass here.
	protected void func_190102_a(LivingEntity target, double distance_sq) {
	}
	protected double func_179512_a(LivingEntity target) {
		return field_75441_b.width * 2 * field_75441_b.width * 2 + target.width;
	}
}
