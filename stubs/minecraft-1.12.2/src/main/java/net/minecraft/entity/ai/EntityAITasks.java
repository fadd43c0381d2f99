// Stand-in for Minecraft 1.12.2's EntityAITasks: an entity's task set, run once a tick.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class EntityAITasks {
	public final Set<EntityAITaskEntry> field_75782_a = new LinkedHashSet<>();

	// addTask
	public void func_75776_a(int priority, EntityAIBase task) {
		field_75782_a.add(new EntityAITaskEntry(task));
	}

	// removeTask
	public void func_85156_a(EntityAIBase task) {
		field_75782_a.removeIf(entry -> entry.field_75733_a == task);
	}

	// onUpdateTasks: each task that should run starts and updates.
	public void func_75774_a() {
		for(EntityAITaskEntry entry : new ArrayList<>(field_75782_a)) {
			if(entry.field_75733_a.func_75250_a()) {
				entry.field_75733_a.func_75249_e();
				entry.field_75733_a.func_75246_d();
			}
		}
	}

	public static class EntityAITaskEntry {
		public final EntityAIBase field_75733_a;

		EntityAITaskEntry(EntityAIBase task) {
			field_75733_a = task;
		}
	}
}
