package net.minecraft.item;

// Stand-in for Minecraft 1.7.10's ItemEgg.
public class ItemEgg extends Item {
}
