// Stand-in for Minecraft 1.12.2's MaterialLiquid.
package net.minecraft.block.material;

public class MaterialLiquid extends Material {
}
