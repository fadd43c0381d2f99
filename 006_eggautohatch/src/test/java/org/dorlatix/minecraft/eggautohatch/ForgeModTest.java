/*
 * Checks the egg-hatching mod through ExampleHost: hatched drops a stack at 0.5,64,0.5, expires it
 * and counts every chicken within one block of that point. The count covers all chickens in that
 * box, not just new ones. So tests replace world to start counting from zero, and the crowding
 * test reads a result of 2 as no chick hatched.
 */
package org.dorlatix.minecraft.eggautohatch;

import static org.dorlatix.minecraft.eggautohatch.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.block.material.MaterialLiquid;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeModTest {
	/**
	 * Ends with a newline so tests can append further keys as new lines.
	 */
	static final String EVERY_EGG_ONE_CHICK = "EggAutoHatch.EggHatchChance=1\nEggAutoHatch.EggHatchMultiChickChance=0\nEggAutoHatch.ChickGrowTime=100\n";
	@TempDir
	File config_dir;
	World world = new World();

	int hatched(ItemStack stack) {
		expire(world, stack, 0.5, 64, 0.5);
		return chickens(world, 0.5, 64, 0.5).size();
	}

	@Test
	void expired_eggs_hatch_children_at_their_place() throws Exception {
		load(config_dir, EVERY_EGG_ONE_CHICK);
		assertEquals(3, hatched(new ItemStack(new ItemEgg(), 3)));
		for(EntityChicken chick : chickens(world, 0.5, 64, 0.5)) {
			assertEquals(-100, chick.func_70874_b());
			assertEquals(0, chick.func_70092_e(0.5, 64, 0.5));
		}
		// MaxChickenDensity was never written, so its default of 64 was written back by the load.
		assertTrue(Files.readAllLines(new File(config_dir, ForgeMod.MODID + ".cfg").toPath()).contains("EggAutoHatch.MaxChickenDensity=64"));

		load(config_dir, "EggAutoHatch.EggHatchChance=1\nEggAutoHatch.EggHatchMultiChickChance=1");
		// A new World so the three chicks from above aren't counted.
		world = new World();
		int chicks = hatched(new ItemStack(new ItemEgg(), 1));
		// With both chances at 1, one egg gives a random count that the test accepts from 2 to 10.
		assertTrue(chicks >= 2 && chicks <= 10, chicks + " chicks");
	}

	@Test
	void liquid_stops_hatching_unless_allowed() throws Exception {
		world.setBlock(0, 64, 0, new Block(new MaterialLiquid()));
		load(config_dir, EVERY_EGG_ONE_CHICK);
		assertEquals(0, hatched(new ItemStack(new ItemEgg(), 1)));
		load(config_dir, EVERY_EGG_ONE_CHICK + "EggAutoHatch.AllowHatchInLiquid=true");
		assertEquals(1, hatched(new ItemStack(new ItemEgg(), 1)));
	}

	@Test
	void crowds_other_items_and_client_worlds_hatch_nothing() throws Exception {
		load(config_dir, EVERY_EGG_ONE_CHICK + "EggAutoHatch.MaxChickenDensity=1");
		for(int i = 0; i < 2; i++) {
			EntityChicken chicken = new EntityChicken(world);
			chicken.func_70012_b(0.5, 64, 0.5, 0, 0);
			world.func_72838_d(chicken);
		}
		// The two chickens placed at the drop point already exceed a density of 1, so the count
		// stays at 2 and no chick hatches.
		assertEquals(2, hatched(new ItemStack(new ItemEgg(), 1)));

		// A new World so the two placed chickens don't hide whether the plain Item hatched.
		world = new World();
		assertEquals(0, hatched(new ItemStack(new Item(), 1)));
		world.field_72995_K = true;
		assertEquals(0, hatched(new ItemStack(new ItemEgg(), 1)));
	}
}
