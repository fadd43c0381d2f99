/*
 * Checks the egg-hatching mod by posting ItemExpireEvent for item stacks through Example's helpers
 * and counting how many chickens the world gained. The mod listens on the static MinecraftForge
 * event bus. So each load unregisters the previous instance first, and @AfterEach unregisters the
 * last one; otherwise earlier instances would still be registered and handle the same expiry.
 */
package org.dorlatix.minecraft.eggautohatch;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.material.MaterialLiquid;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ForgeModTest {
	@TempDir
	File config_dir;

	private ForgeMod mod;
	private World world = new World(DimensionType.OVERWORLD);

	// Every egg hatches one chick, unless a config line says otherwise.
	private void load(String... config) throws Exception {
		unload();
		// The two defaults make every egg hatch exactly one chick. Any lines a test passes are
		// written after them.
		List<String> lines = new ArrayList<>(Arrays.asList("general.EggHatchChance=1", "general.EggHatchMultiChickChance=0"));
		lines.addAll(Arrays.asList(config));
		Files.write(new File(config_dir, ForgeMod.MODID + ".cfg").toPath(), lines);
		mod = Loader.load(ForgeMod.class, config_dir);
	}

	@AfterEach
	void unload() {
		MinecraftForge.EVENT_BUS.unregister(mod);
	}

	/**
	 * Counts the change, not the total, because chicks from earlier calls in the same test stay in
	 * the world.
	 */
	private int hatched(ItemStack stack) {
		int before = Example.chickens(world);
		Example.drop_and_expire(world, stack, 0.5, 64, 0.5);
		return Example.chickens(world) - before;
	}

	@Test
	void expired_eggs_hatch_one_child_each_at_their_place() throws Exception {
		load("general.ChickGrowTime=100");
		assertEquals(3, hatched(new ItemStack(new ItemEgg(), 3, 0)));
		for(Entity entity : world.field_72996_f) {
			if(!(entity instanceof EntityChicken)) continue;
			// ChickGrowTime=100 shows up as a growing age of -100.
			assertEquals(-100, ((EntityChicken)entity).func_70874_b());
			assertEquals(Arrays.asList(0.5, 64.0, 0.5), Arrays.asList(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v));
		}
	}

	@Test
	void liquid_hatches_only_when_allowed() throws Exception {
		// The liquid block at 0,64,0 holds the drop point 0.5,64,0.5.
		world.func_175656_a(new BlockPos(0, 64, 0), () -> new MaterialLiquid());
		load();
		assertEquals(0, hatched(new ItemStack(new ItemEgg(), 2, 0)));
		load("general.AllowHatchInLiquid=true");
		assertEquals(2, hatched(new ItemStack(new ItemEgg(), 2, 0)));
	}

	@Test
	void more_chickens_nearby_than_the_density_stop_hatching() throws Exception {
		load("general.MaxChickenDensity=1");
		assertEquals(1, hatched(new ItemStack(new ItemEgg(), 1, 0)));
		assertEquals(1, hatched(new ItemStack(new ItemEgg(), 1, 0)));
		// With MaxChickenDensity=1, the first egg hatches with no chicken near and the second with
		// one near. The third finds two and hatches none, so hatching stops only once the count
		// exceeds the density.
		assertEquals(0, hatched(new ItemStack(new ItemEgg(), 1, 0)));
	}

	@Test
	void other_items_and_client_worlds_are_ignored() throws Exception {
		load();
		assertEquals(0, hatched(new ItemStack(new Item(), 2, 0)));
		// Setting field_72995_K, the case the test name calls a client world, stops even egg
		// stacks from hatching.
		world.field_72995_K = true;
		assertEquals(0, hatched(new ItemStack(new ItemEgg(), 2, 0)));
	}
}
