// Stand-in for Minecraft's MobEntity: goals, target goals, an attack target and FOLLOW_RANGE 16.
package net.minecraft.entity;

import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.world.World;

public class MobEntity extends LivingEntity {
	public final GoalSelector field_70714_bg = new GoalSelector(), field_70715_bh = new GoalSelector();
	private LivingEntity attack_target;

	/**
	 * Size and health come in as arguments, where Minecraft's constructor takes an entity type and
	 * world.
	 */
	public MobEntity(World world, float width, float height, float health) {
		super(world, width, height, health);
		func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16);
	}
	public LivingEntity func_70638_az() {
		return attack_target;
	}
	public void func_70624_b(LivingEntity target) {
		attack_target = target;
	}
}
