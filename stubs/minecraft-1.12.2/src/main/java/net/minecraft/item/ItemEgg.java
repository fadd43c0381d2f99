// Stand-in for Minecraft 1.12.2's ItemEgg.
package net.minecraft.item;

public class ItemEgg extends Item {
}
