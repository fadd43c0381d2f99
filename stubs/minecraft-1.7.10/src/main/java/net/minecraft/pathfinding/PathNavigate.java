package net.minecraft.pathfinding;

// Stand-in for Minecraft 1.7.10's PathNavigate, one per entity.
public class PathNavigate {
}
