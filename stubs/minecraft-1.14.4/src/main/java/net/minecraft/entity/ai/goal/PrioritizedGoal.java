// Stand-in for Minecraft's PrioritizedGoal: a goal with its priority, and whether it runs.
package net.minecraft.entity.ai.goal;

public class PrioritizedGoal {
	final int priority;
	private final Goal goal;
	boolean running;

	PrioritizedGoal(int priority, Goal goal) {
		this.priority = priority;
		this.goal = goal;
	}
	public Goal func_220772_j() {
		return goal;
	}
	@Override
	public String toString() {
		return priority + " " + goal;
	}
}
