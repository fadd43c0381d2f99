// Stand-in for Minecraft 1.7.10's Block: what it is made of.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block {
	private final Material material;

	public Block(Material material) {
		this.material = material;
	}

	public Material func_149688_o() {
		return material;
	}
}
