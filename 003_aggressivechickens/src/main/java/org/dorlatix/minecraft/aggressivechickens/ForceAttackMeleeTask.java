/*
 * Replaces the func_190102_a step of EntityAIAttackMelee. When the counter field_75439_d is zero
 * or below and func_179512_a(target) is at least distance, the counter is set back to 20, the main
 * hand swings, and damage goes to the target through func_70097_a. Only the strike itself changes;
 * movement stays with the parent class.
 */
package org.dorlatix.minecraft.aggressivechickens;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

public
class ForceAttackMeleeTask
extends EntityAIAttackMelee
{
private final float default_attack_damage;

public
ForceAttackMeleeTask(EntityCreature creature, double speed,
float default_attack_damage, boolean use_long_memory)
{

	super(creature, speed, use_long_memory);
	this.default_attack_damage = default_attack_damage;
}

@Override
protected
void func_190102_a(EntityLivingBase target, double distance)
{

	if (field_75439_d > 0) {
		return;
	}

	if (func_179512_a(target) < distance) {
		return;
	}

	field_75439_d = 20;
	field_75441_b.func_184609_a(EnumHand.MAIN_HAND);

	// When attr is null, default_attack_damage is used instead; ForgeMod passes the configured
	// AttackDamage as that value.
	IAttributeInstance attr = field_75441_b.func_110148_a(SharedMonsterAttributes.field_111264_e);

	final float attack_damage = attr == null ?
		default_attack_damage :
		(float)attr.func_111126_e();

	target.func_70097_a(DamageSource.func_76358_a(field_75441_b), attack_damage);
}


}
