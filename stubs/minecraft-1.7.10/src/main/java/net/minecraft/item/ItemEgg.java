// Stand-in for Minecraft 1.7.10's ItemEgg.
package net.minecraft.item;

public class ItemEgg extends Item {
}
