// Stand-in for Minecraft 1.12.2's ResourceLocation.
package net.minecraft.util;

/**
 * A name that starts with a colon keeps an empty namespace in this stub, unlike Minecraft, which
 * makes it minecraft:path.
 */
public class ResourceLocation {
	private final String name;

	public ResourceLocation(String name) {
		name = name.toLowerCase();
		this.name = name.indexOf(':') < 0 ? "minecraft:" + name : name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ResourceLocation && name.equals(other.toString());
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
