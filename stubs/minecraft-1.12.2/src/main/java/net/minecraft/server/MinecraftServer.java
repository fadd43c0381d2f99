// Stand-in for Minecraft 1.12.2's MinecraftServer: runs scheduled tasks.
package net.minecraft.server;

public class MinecraftServer {
	// addScheduledTask: runs at once, the stand-in server has no tick loop.
	public void func_152344_a(Runnable task) {
		task.run();
	}
}
