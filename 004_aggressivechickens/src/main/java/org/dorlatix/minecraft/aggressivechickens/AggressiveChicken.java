/*
 * Wraps an existing chicken as a creature so that ForgeMod can hand it to EntityAIAttackOnCollide,
 * which takes a creature rather than a chicken. Most overrides forward to the wrapped chicken, so
 * the task's movement, looking and distance checks act on the real chicken. Hits are dealt in the
 * wrapped chicken's name.
 */
package org.dorlatix.minecraft.aggressivechickens;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.DamageSource;

class AggressiveChicken extends EntityCreature {
	private EntityChicken original_chicken;
	public AggressiveChicken(EntityChicken chicken) {
		super(chicken.field_70170_p);
		original_chicken = chicken;

		// Copy the size of the real chicken
		field_70130_N = chicken.field_70130_N;
		field_70131_O = chicken.field_70131_O;
	}

	@Override
	public EntityLivingBase func_70638_az() {
		return original_chicken.func_70638_az();
	}

	public PathNavigate func_70661_as() {
		return original_chicken.func_70661_as();
	}

	public Random func_70681_au() {
		return original_chicken.func_70681_au();
	}

	public EntityLookHelper func_70671_ap() {
		return original_chicken.func_70671_ap();
	}

	public double func_70092_e(double vx, double vy, double vz) {
		return original_chicken.func_70092_e(vx, vy, vz);
	}

	/**
	 * Reports no item stack instead of forwarding to the wrapped chicken.
	 */
	public ItemStack func_70694_bm() {
		return null;
	}

	public boolean func_70652_k(Entity target) {
		IAttributeInstance attr;
		// If the chicken has no attack-damage attribute instance, 2 is used; otherwise the
		// attribute's value is cast to float. ForgeMod sets this attribute's base from
		// AttackDamage when the chicken joins the world.
		float attack_damage = (attr = original_chicken.func_110148_a(SharedMonsterAttributes.field_111264_e)) == null ? 2 :
				(float)attr.func_111126_e();
		// The damage source is built from the wrapped chicken, not this wrapper. ForgeMod's death
		// handler can then find an EntityChicken as the killer.
		return target.func_70097_a(DamageSource.func_76358_a(original_chicken), attack_damage);
	}
}
