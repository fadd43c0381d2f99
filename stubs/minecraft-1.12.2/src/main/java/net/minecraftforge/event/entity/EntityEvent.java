// Stand-in for Forge 1.12.2's EntityEvent.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

/**
 * Unlike Forge's EntityEvent, this stub extends no base Event class.
 */
public class EntityEvent {
	private final Entity entity;

	public EntityEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
