// Stand-in for Minecraft 1.7.10's EntityAIBase. No AI loop runs here: the start calls a task.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
	public boolean func_75250_a() {
		return false;
	}

	public void func_75249_e() {
	}
}
