// Stand-in for Forge 1.12.2's EntityJoinWorldEvent, posted when an entity is spawned.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

public class EntityJoinWorldEvent extends EntityEvent {
	public EntityJoinWorldEvent(Entity entity) {
		super(entity);
	}
}
