// Stand-in for Forge's ModLoadingContext, the host's loading of one mod: construct checks that
// META-INF/mods.toml names the @Mod id and builds the mod with this context active; a registered
// config is read from (and written back to) <game dir>/config/<modid>-<type>.toml.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.Scanner;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static ModLoadingContext active;
	private final Path config_dir;
	private String mod_id;

	protected ModLoadingContext(Path game_dir) {
		config_dir = game_dir.resolve("config");
	}
	public static ModLoadingContext get() {
		return active;
	}
	public Object construct(Class<?> mod_class) throws Exception {
		mod_id = mod_class.getAnnotation(Mod.class).value();
		try(InputStream in = mod_class.getResourceAsStream("/META-INF/mods.toml")) {
			if(in == null || !new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("modId=\"" + mod_id + "\""))
				throw new IllegalStateException("no META-INF/mods.toml names " + mod_id);
		}
		active = this;
		try {
			return mod_class.newInstance();
		} finally {
			active = null;
		}
	}
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		spec.load(config_dir.resolve(mod_id + "-" + type.name().toLowerCase() + ".toml"));
	}
}
