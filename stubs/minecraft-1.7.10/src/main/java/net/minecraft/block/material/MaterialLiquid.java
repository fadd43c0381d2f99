// Stand-in for Minecraft 1.7.10's MaterialLiquid, the material of water and lava.
package net.minecraft.block.material;

public class MaterialLiquid extends Material {
}
