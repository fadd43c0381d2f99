// Stand-in for Forge 1.7.10's EntityJoinWorldEvent, posted by World.func_72838_d.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

public class EntityJoinWorldEvent extends EntityEvent {
	public EntityJoinWorldEvent(Entity entity) {
		super(entity);
	}
}
