package net.minecraft.entity.ai;

// Stand-in for Minecraft 1.7.10's EntityAITempt.
public class EntityAITempt extends EntityAIBase {
}
