package net.minecraft.item;

// Stand-in for Minecraft 1.7.10's Item.
public class Item {
}
