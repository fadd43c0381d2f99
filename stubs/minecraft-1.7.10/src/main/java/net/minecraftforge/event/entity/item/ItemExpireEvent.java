// Stand-in for Forge 1.7.10's ItemExpireEvent, which the host posts when a dropped item expires.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.EntityItem;
import net.minecraftforge.event.entity.EntityEvent;

public class ItemExpireEvent extends EntityEvent {
	public final EntityItem entityItem;

	public ItemExpireEvent(EntityItem entity_item) {
		super(entity_item);
		this.entityItem = entity_item;
	}
}
