package net.minecraft.entity.ai;

// Stand-in for Minecraft 1.7.10's EntityLookHelper, one per entity.
public class EntityLookHelper {
}
