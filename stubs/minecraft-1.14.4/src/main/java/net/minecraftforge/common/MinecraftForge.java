// Stand-in for Forge's MinecraftForge: the game event bus (the host starts each game with a new one).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	public static IEventBus EVENT_BUS = new IEventBus();
}
