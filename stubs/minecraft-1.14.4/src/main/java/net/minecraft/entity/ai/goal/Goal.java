// Stand-in for Minecraft's Goal: a goal that never starts unless a subclass says so.
package net.minecraft.entity.ai.goal;

public abstract class Goal {
	public boolean func_75250_a() {
		return false;
	}
	public void func_75249_e() {
	}
	public void tick() {
	}
	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
