// Stand-in for Forge's ModConfig: only its type is used.
package net.minecraftforge.fml.config;

public class ModConfig {
	public enum Type { COMMON }
}
