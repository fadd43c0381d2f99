package net.minecraft.block.material;

// Stand-in for Minecraft 1.7.10's MaterialLiquid, the material of water and lava.
public class MaterialLiquid extends Material {
}
