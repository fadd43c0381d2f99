/*
 * Each test builds one or more games through game. game writes the given lines to the mod's toml
 * and loads the mod with Start.load, which puts a new MinecraftForge.EVENT_BUS in place. It then
 * replaces world and player with a fresh World and a player at 0, 0. Chickens spawned after that
 * get the goals and attributes the config asks for. The tests check these, the targets the
 * chickens choose, and the player's health after world ticks.
 */
package org.dorlatix.minecraft.aggressivechickens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

class ForgeModTest {
	@TempDir
	Path dir;
	World world;
	PlayerEntity player;

	// Writes the lines to the mod's toml, loads the mod as the start does, and spawns a player at 0, 0.
	Path game(boolean remote, String... config) throws Exception {
		// This path matches the one Start.main builds from ForgeMod.MODID.
		final Path file = dir.resolve("config/aggressive-chickens-common.toml");
		Files.createDirectories(file.getParent());
		Files.write(file, Arrays.asList(config));
		Start.load(dir);
		world = new World(remote);
		player = Start.spawn(world, new PlayerEntity(world), 0, 0);
		return file;
	}
	ChickenEntity chicken(double x, double z) {
		return Start.spawn(world, new ChickenEntity(world), x, z);
	}
	static double attribute(LivingEntity entity, String name) {
		return entity.func_110148_a(name).func_111126_e();
	}
	void kill(LivingEntity entity, LivingEntity killer) {
		entity.func_70097_a(DamageSource.func_76358_a(killer), 100);
	}

	@Test
	void config_is_read_corrected_and_written_back() throws Exception {
		// Values the mod rejects are written back corrected: 4000 becomes NaN and "fast" becomes
		// 0.9. A key left out is added with its default, as RevengeForKilledChicken = true shows.
		final Path file = game(false, "AttackDamage = 5", "CallHelpMaxDistance = 4000", "AttackMovingSpeed = fast");
		assertEquals(5, attribute(chicken(1, 0), SharedMonsterAttributes.field_111264_e));
		final String toml = new String(Files.readAllBytes(file));
		for(String line : new String[] {"AttackDamage = 5", "CallHelpMaxDistance = NaN", "AttackMovingSpeed = 0.9", "RevengeForKilledChicken = true"})
			assertTrue(toml.contains(line), line);
	}
	@Test
	void joining_chicken_is_made_aggressive() throws Exception {
		game(false);
		ChickenEntity chicken = chicken(1, 0);
		// The lists print each goal's priority and name. With no config the chicken has a follow
		// range of 16.
		assertEquals("[3 TemptGoal, 1 ForceMeleeAttackGoal]", chicken.field_70714_bg.toString());
		assertEquals("[1 HurtByTargetGoal calling for help]", chicken.field_70715_bh.toString());
		assertEquals(16, attribute(chicken, SharedMonsterAttributes.field_111265_b));

		// Turning staring on removes TemptGoal. With call for help on, CallHelpMaxDistance 5
		// becomes the follow range.
		game(false, "AngryWhenBeingStaredByPlayer = true", "CallHelpMaxDistance = 5");
		chicken = chicken(1, 0);
		assertEquals("[1 ForceMeleeAttackGoal, 3 AngryWhenBeingStaredByPlayerGoal]", chicken.field_70714_bg.toString());
		assertEquals(5, attribute(chicken, SharedMonsterAttributes.field_111265_b));

		game(false, "HurtedChickenCallForHelp = false", "CallHelpMaxDistance = 5");
		chicken = chicken(1, 0);
		assertEquals("[1 HurtByTargetGoal]", chicken.field_70715_bh.toString());
		// With call for help off, the distance is ignored and the range stays 16.
		assertEquals(16, attribute(chicken, SharedMonsterAttributes.field_111265_b));

		game(true);
		// In a remote world the chicken keeps PanicGoal and TemptGoal.
		assertEquals("[1 PanicGoal, 3 TemptGoal]", chicken(1, 0).field_70714_bg.toString());
	}
	@Test
	void melee_hits_in_reach_then_waits_20_ticks() throws Exception {
		game(false, "AttackDamage = 3");
		chicken(0, 1).func_70624_b(player);
		chicken(0, 3).func_70624_b(player);
		world.tick();
		// The chicken at distance 1 hits for 3, taking the player from 20 to 17; the one at 3 does
		// not hit. The next hit comes only on the 21st tick.
		assertEquals(17, player.func_110143_aJ());
		for(int i = 0; i < 19; i++)
			world.tick();
		assertEquals(17, player.func_110143_aJ());
		world.tick();
		assertEquals(14, player.func_110143_aJ());
	}
	@Test
	void killed_chicken_is_avenged_within_the_distances() throws Exception {
		game(false, "RevengeForKilledChickenHorizontalDistance = 4", "RevengeForKilledChickenVerticalDistance = 2");
		final ChickenEntity near = chicken(4, 2), far = chicken(6, 2), high = chicken(0, 2), busy = chicken(1, 2);
		high.field_70163_u = 68;
		busy.func_70624_b(far);
		kill(chicken(0, 2), player);
		// Distances are counted from the killed chicken at 0, 2. near is 4 blocks away, inside the
		// limit of 4, and far is 6 away. high is 4 above, beyond the vertical limit of 2. busy
		// keeps the target it had.
		assertSame(player, near.func_70638_az());
		assertNull(far.func_70638_az());
		assertNull(high.func_70638_az());
		assertSame(far, busy.func_70638_az());
	}
	@Test
	void killing_chicken_drops_its_target_and_revenge_off_or_client_does_nothing() throws Exception {
		game(false);
		final ChickenEntity killer = chicken(0, 1);
		killer.func_70624_b(player);
		kill(player, killer);
		assertNull(killer.func_70638_az());

		for(boolean remote : new boolean[] {false, true}) {
			// The loop runs a server with revenge off, then a client with revenge on; in neither
			// case does the witness target the player.
			game(remote, "RevengeForKilledChicken = " + remote);
			final ChickenEntity witness = chicken(1, 0);
			kill(chicken(0, 1), player);
			assertNull(witness.func_70638_az());
		}
	}
	@Test
	void stared_chicken_targets_the_player() throws Exception {
		game(false, "AngryWhenBeingStaredByPlayer = true", "AngryWhenBeingStaredByPlayerMaxDistance = 8");
		final ChickenEntity front = chicken(0, 5), behind = chicken(0, -5), beyond = chicken(10, 0);
		Start.look_at(player, front);
		world.tick();
		// With max distance 8, the chicken 5 blocks in front is targeted and the one behind is not
		// stared at. The one 10 away is stared at but is too far.
		assertSame(player, front.func_70638_az());
		assertNull(behind.func_70638_az());
		Start.look_at(player, beyond);
		world.tick();
		assertNull(beyond.func_70638_az());
	}
}
