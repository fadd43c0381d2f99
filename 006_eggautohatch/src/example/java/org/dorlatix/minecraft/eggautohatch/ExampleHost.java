package org.dorlatix.minecraft.eggautohatch;

import cpw.mods.fml.common.Loader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemExpireEvent;

// The start: plays the host's part on the 1.7.10 stand-in (loads the mod, drops a stack of eggs
// and lets it expire) and prints the chicks that hatched.
public class ExampleHost {
	public static void main(String[] args) throws Exception {
		File config_dir = Files.createTempDirectory("config").toFile();
		load(config_dir, "EggAutoHatch.EggHatchChance=0.5");
		World world = new World();
		expire(world, new ItemStack(new ItemEgg(), 16), 10.5, 64, 10.5);
		List<EntityChicken> chicks = chickens(world, 10.5, 64, 10.5);
		boolean children_at_the_egg = true;
		for(EntityChicken chick : chicks) children_at_the_egg &= chick.func_70874_b() < 0 && chick.func_70092_e(10.5, 64, 10.5) == 0;
		System.out.println("16 eggs expired at 10.5 64 10.5 with EggHatchChance=0.5; chicks hatched: " + chicks.size()
				+ ", each a child at the egg's place: " + children_at_the_egg);
	}

	// Writes the given config lines, then loads the mod as the host does.
	static ForgeMod load(File config_dir, String config) throws Exception {
		Files.write(new File(config_dir, ForgeMod.MODID + ".cfg").toPath(), config.getBytes(StandardCharsets.UTF_8));
		return Loader.load(ForgeMod.class, config_dir);
	}

	// Drops the stack into the world, then expires it as the host does when its lifespan ends.
	static void expire(World world, ItemStack stack, double x, double y, double z) {
		EntityItem item = new EntityItem(world, x, y, z, stack);
		world.func_72838_d(item);
		MinecraftForge.EVENT_BUS.post(new ItemExpireEvent(item));
	}

	static List<EntityChicken> chickens(World world, double x, double y, double z) {
		return world.func_72872_a(EntityChicken.class, AxisAlignedBB.func_72330_a(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1));
	}
}
