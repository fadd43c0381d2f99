// Stand-in for Minecraft's TemptGoal (following a player who holds seeds is not rebuilt here).
package net.minecraft.entity.ai.goal;

public class TemptGoal extends Goal {
}
