// Stand-in for Forge 1.12.2's ItemExpireEvent, posted when a dropped item reaches its lifespan.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.EntityItem;
import net.minecraftforge.event.entity.EntityEvent;

public class ItemExpireEvent extends EntityEvent {
	public ItemExpireEvent(EntityItem entity) {
		super(entity);
	}

	public EntityItem getEntityItem() {
		return (EntityItem)getEntity();
	}
}
