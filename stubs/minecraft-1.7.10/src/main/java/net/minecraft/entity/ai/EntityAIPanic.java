// Stand-in for Minecraft 1.7.10's EntityAIPanic.
package net.minecraft.entity.ai;

public class EntityAIPanic extends EntityAIBase {
}
