// Stand-in for Minecraft 1.7.10's EntityAITempt.
package net.minecraft.entity.ai;

public class EntityAITempt extends EntityAIBase {
}
