// Stand-in for Minecraft 1.7.10's Material.
package net.minecraft.block.material;

public class Material {
}
