package net.minecraft.block.material;

// Stand-in for Minecraft 1.7.10's Material.
public class Material {
}
