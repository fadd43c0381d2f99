// Stand-in for Minecraft 1.7.10's EntityLookHelper, one per entity.
package net.minecraft.entity.ai;

public class EntityLookHelper {
}
