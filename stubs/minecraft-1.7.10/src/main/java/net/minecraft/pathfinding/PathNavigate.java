// Stand-in for Minecraft 1.7.10's PathNavigate, one per entity.
package net.minecraft.pathfinding;

public class PathNavigate {
}
