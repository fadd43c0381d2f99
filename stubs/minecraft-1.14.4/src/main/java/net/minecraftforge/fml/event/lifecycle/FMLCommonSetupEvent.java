// Stand-in for Forge's common setup event, posted on the mod event bus after the mods are constructed.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
}
