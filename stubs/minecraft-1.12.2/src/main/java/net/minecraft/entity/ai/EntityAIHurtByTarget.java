// Stand-in for Minecraft 1.12.2's EntityAIHurtByTarget: keeps whether it calls for help.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIHurtByTarget extends EntityAIBase {
	public final boolean calls_for_help;

	public EntityAIHurtByTarget(EntityCreature creature, boolean calls_for_help, Class<?>... excluded) {
		this.calls_for_help = calls_for_help;
	}

	@Override
	public boolean func_75250_a() {
		return false;
	}
}
