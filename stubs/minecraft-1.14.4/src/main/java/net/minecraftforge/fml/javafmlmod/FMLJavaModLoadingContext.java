// Stand-in for Forge's FMLJavaModLoadingContext: the loading mod's own event bus.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {
	private final IEventBus mod_event_bus = new IEventBus();

	public FMLJavaModLoadingContext(Path game_dir) {
		super(game_dir);
	}
	public static FMLJavaModLoadingContext get() {
		// Casts the active context, where Forge returns that context's extension.
		return (FMLJavaModLoadingContext)ModLoadingContext.get();
	}
	public IEventBus getModEventBus() {
		return mod_event_bus;
	}
}
