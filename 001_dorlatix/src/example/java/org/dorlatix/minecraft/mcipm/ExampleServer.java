/*
 * Builds a small game and loads the mod into it: dimension 0 and dimension -1 get a World each,
 * four entities join the overworld and one chicken joins the nether, FMLCommonHandler gets the
 * server-about-to-start call, and only then does Loader.load construct ForgeMod with the config
 * folder. ForgeModTest calls start directly and checks the mod's replies against these five
 * entities.
 */
package org.dorlatix.minecraft.mcipm;

import java.io.File;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

/**
 * The host's part: a stand-in Forge 1.12.2 server with the overworld and the nether and a few
 * entities, which loads the mod as FML does. Netty's threads then serve until the process is stopped.
 */
public class ExampleServer {
	public static void main(String[] args) throws Exception {
		start(new File("config"));
	}

	public static void start(File config_dir) throws Exception {
		World overworld = new World(DimensionType.OVERWORLD);
		World nether = new World(DimensionType.NETHER);
		DimensionManager.setWorld(0, overworld);
		DimensionManager.setWorld(-1, nether);
		spawn(new EntityChicken(overworld), 10, 64, 20);
		EntityChicken chick = new EntityChicken(overworld);
		chick.func_70873_a(-24000);
		spawn(chick, 11, 64, 21);
		EntityItem egg = new EntityItem(overworld, 12.5, 64, 18.5, new ItemStack(new ItemEgg(), 3, 0));
		// ForgeModTest expects these two names back as the item's owner, "Alex", and its thrower,
		// "Steve".
		egg.func_145797_a("Alex");
		egg.func_145799_b("Steve");
		overworld.func_72838_d(egg);
		spawn(new EntityPlayer(overworld, "Steve"), 14, 64, 16);
		spawn(new EntityChicken(nether), -3, 40, 7);
		FMLCommonHandler.instance().handleServerAboutToStart(new MinecraftServer());

		// Loader.load gets the folder only after it exists; main passes a relative "config" under
		// the working directory.
		config_dir.mkdirs();
		Loader.load(ForgeMod.class, config_dir);
	}

	private static void spawn(Entity entity, double x, double y, double z) {
		entity.func_70012_b(x, y, z, 0, 0);
		entity.field_70170_p.func_72838_d(entity);
	}
}
