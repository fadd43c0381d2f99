// Stand-in for Minecraft 1.12.2's EntityAIBase.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
	// shouldExecute
	public abstract boolean func_75250_a();

	// startExecuting
	public void func_75249_e() {
	}

	// updateTask
	public void func_75246_d() {
	}
}
