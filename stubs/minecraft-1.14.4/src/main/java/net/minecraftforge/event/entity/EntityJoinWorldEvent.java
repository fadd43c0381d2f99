// Stand-in for Forge's EntityJoinWorldEvent, posted on the game bus when an entity is spawned.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

public class EntityJoinWorldEvent extends EntityEvent {
	public EntityJoinWorldEvent(Entity entity) {
		super(entity);
	}
}
