// Stand-in for Minecraft 1.7.10's EntityAITasks: a raw list of task entries.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityAITasks {
	public final List field_75782_a = new ArrayList();

	/**
	 * The priority is dropped here; Minecraft's entry keeps it to order tasks.
	 */
	public void func_75776_a(int priority, EntityAIBase task) {
		field_75782_a.add(new EntityAITaskEntry(task));
	}

	public void func_85156_a(EntityAIBase task) {
		Iterator it = field_75782_a.iterator();
		while(it.hasNext()) {
			if(((EntityAITaskEntry)it.next()).field_75733_a == task) it.remove();
		}
	}

	public static class EntityAITaskEntry {
		public final EntityAIBase field_75733_a;

		EntityAITaskEntry(EntityAIBase task) {
			field_75733_a = task;
		}
	}
}
