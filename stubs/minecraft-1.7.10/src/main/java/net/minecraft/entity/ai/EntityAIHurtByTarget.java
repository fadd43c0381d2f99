// Stand-in for Minecraft 1.7.10's EntityAIHurtByTarget: keeps whether it calls others for help.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIHurtByTarget extends EntityAIBase {
	public final boolean calls_for_help;

	public EntityAIHurtByTarget(EntityCreature creature, boolean calls_for_help) {
		this.calls_for_help = calls_for_help;
	}
}
