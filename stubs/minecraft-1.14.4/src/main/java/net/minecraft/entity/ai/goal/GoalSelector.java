// Stand-in for Minecraft's GoalSelector: tick starts each goal that should run and ticks it while
// it should (no priorities or mutex flags weighed here).
package net.minecraft.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
	private final Set<PrioritizedGoal> field_220892_d = new LinkedHashSet<>();

	public void func_75776_a(int priority, Goal goal) {
		field_220892_d.add(new PrioritizedGoal(priority, goal));
	}
	public void func_85156_a(Goal goal) {
		field_220892_d.removeIf(entry -> entry.func_220772_j() == goal);
	}
	public void tick() {
		for(final PrioritizedGoal entry : field_220892_d) {
			final Goal goal = entry.func_220772_j();
			final boolean run = goal.func_75250_a();
			if(run && !entry.running)
				goal.func_75249_e();
			entry.running = run;
			if(run)
				goal.tick();
		}
	}
	@Override
	public String toString() {
		return field_220892_d.toString();
	}
}
