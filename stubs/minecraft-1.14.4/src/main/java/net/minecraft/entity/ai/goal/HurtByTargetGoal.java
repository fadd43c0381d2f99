// Stand-in for Minecraft's HurtByTargetGoal (targeting the attacker is not rebuilt here): it keeps
// whether it calls for help, and says so.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;

public class HurtByTargetGoal extends Goal {
	private boolean calls_for_help;

	public HurtByTargetGoal(CreatureEntity creature, Class<?>... excluded_reinforcement_types) {
	}
	public HurtByTargetGoal func_220794_a(Class<?>... reinforcement_types) {
		calls_for_help = true;
		return this;
	}
	@Override
	public String toString() {
		return calls_for_help ? "HurtByTargetGoal calling for help" : "HurtByTargetGoal";
	}
}
