/*
 * Replaces the melee hit of the base goal with one that applies damage directly. The damage comes
 * from the attacker's attack-damage attribute, or from the damage passed to the constructor when
 * that attribute is absent.
 */
package org.dorlatix.minecraft.aggressivechickens;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;

public class ForceMeleeAttackGoal extends MeleeAttackGoal {
	private final float default_attack_damage;
	public ForceMeleeAttackGoal(CreatureEntity creature, double speed, float default_attack_damage, boolean use_long_memory) {
		super(creature, speed, use_long_memory);
		this.default_attack_damage = default_attack_damage;
	}
	@Override
	protected void func_190102_a(LivingEntity target, double distance) {
		// The attack is skipped while the cooldown counter is still positive, or while
		// func_179512_a for the target is below the given distance.
		if (this.field_75439_d > 0)
			return;
		if (this.func_179512_a(target) < distance)
			return;
		// This restarts the cooldown at 20 before the hit, so the next call returns early until
		// the counter comes back down to 0.
		this.field_75439_d = 20;
		this.field_75441_b.func_184609_a(Hand.MAIN_HAND);
		final IAttributeInstance attr = this.field_75441_b.func_110148_a(SharedMonsterAttributes.field_111264_e);
		// ForgeMod sets this attribute's base from config, so default_attack_damage only applies
		// when the attribute lookup returns null.
		final float attack_damage = (attr == null) ? default_attack_damage : (float)attr.func_111126_e();
		target.func_70097_a(DamageSource.func_76358_a(this.field_75441_b), attack_damage);
	}
}
