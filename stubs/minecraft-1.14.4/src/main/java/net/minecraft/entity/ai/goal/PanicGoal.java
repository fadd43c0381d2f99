// Stand-in for Minecraft's PanicGoal (running off when hurt is not rebuilt here).
package net.minecraft.entity.ai.goal;

public class PanicGoal extends Goal {
}
