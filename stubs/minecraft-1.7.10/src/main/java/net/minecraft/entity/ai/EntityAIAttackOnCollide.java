// Stand-in for Minecraft 1.7.10's EntityAIAttackOnCollide: keeps its attacker, which strikes the
// target once it is within reach.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIAttackOnCollide extends EntityAIBase {
	public final EntityCreature field_75441_b;

	public EntityAIAttackOnCollide(EntityCreature attacker, double speed, boolean long_memory) {
		field_75441_b = attacker;
	}

	// updateTask, for the start. Reach: the attacker's width * 2 squared, plus the target's width.
	public void func_75246_d() {
		EntityLivingBase target = field_75441_b.func_70638_az();
		double reach = field_75441_b.field_70130_N * 2 * field_75441_b.field_70130_N * 2 + target.field_70130_N;
		if(field_75441_b.func_70092_e(target.field_70165_t, target.field_70121_D.field_72338_b, target.field_70161_v) <= reach) {
			field_75441_b.func_70652_k(target);
		}
	}
}
