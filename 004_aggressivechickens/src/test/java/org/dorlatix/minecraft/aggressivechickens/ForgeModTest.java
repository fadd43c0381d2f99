/*
 * Checks the aggressive-chicken mod through ExampleHost's helpers. Each test writes a config with
 * load, spawns chickens afterwards, and asserts on their attributes, task lists and targets. A
 * test can load several times; only chickens spawned after a load are checked against that load's
 * settings. JUnit's default per-method lifecycle gives every test its own World and temporary
 * config folder.
 */
package org.dorlatix.minecraft.aggressivechickens;

import static org.dorlatix.minecraft.aggressivechickens.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeModTest {
	@TempDir
	File config_dir;
	World world = new World();

	EntityChicken chicken(double x, double y, double z) {
		return spawn(new EntityChicken(world), x, y, z);
	}

	/**
	 * Casts the first entry of field_70715_bh to EntityAIHurtByTarget, so this throws
	 * ClassCastException if the mod ever puts another target task first.
	 */
	boolean calls_for_help(EntityChicken chicken) {
		return ((EntityAIHurtByTarget)((EntityAITasks.EntityAITaskEntry)chicken.field_70715_bh.field_75782_a.get(0)).field_75733_a).calls_for_help;
	}

	@Test
	void joining_chicken_gets_the_configured_tasks_and_damage() throws Exception {
		// The three keys give damage 5, an added stare task, and calls_for_help false.
		load(config_dir, "AggressiveChicken.AttackDamage=5\nAggressiveChicken.AngryWhenBeingStaredByPlayer=true\nAggressiveChicken.HurtedChickenCallForHelp=false");
		EntityChicken chicken = chicken(0, 64, 0);
		assertEquals(5, chicken.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
		assertEquals(" EntityAIAttackOnCollide AngryWhenBeingStaredByPlayerTask", names(chicken.field_70714_bg));
		assertTrue(task(chicken, EntityAIAttackOnCollide.class).field_75441_b instanceof AggressiveChicken);
		assertFalse(calls_for_help(chicken));
		// AttackMovingSpeed was never written, yet it is in the file after loading, so loading
		// writes the default 0.9 back into the config.
		assertTrue(Files.readAllLines(new File(config_dir, ForgeMod.MODID + ".cfg").toPath()).contains("AggressiveChicken.AttackMovingSpeed=0.9"));

		// An empty config gives the defaults: EntityAITempt before EntityAIAttackOnCollide, no
		// stare task, and calls_for_help true.
		load(config_dir, "");
		chicken = chicken(0, 64, 0);
		assertEquals(" EntityAITempt EntityAIAttackOnCollide", names(chicken.field_70714_bg));
		assertTrue(calls_for_help(chicken));
	}

	@Test
	void wrapper_attacks_for_the_real_chicken() throws Exception {
		load(config_dir, "AggressiveChicken.AttackDamage=4");
		EntityChicken chicken = chicken(0, 64, 0), other = chicken(1, 64, 0);
		EntityPlayer player = spawn(new EntityPlayer(world), 0.5, 64, 0);
		// The attack task's creature is the AggressiveChicken wrapper, not the chicken. The
		// assertSame checks and the distance check show it shares the chicken's objects and gives
		// the same answers.
		EntityCreature attacker = task(chicken, EntityAIAttackOnCollide.class).field_75441_b;
		assertSame(chicken.func_70661_as(), attacker.func_70661_as());
		assertSame(chicken.func_70681_au(), attacker.func_70681_au());
		assertSame(chicken.func_70671_ap(), attacker.func_70671_ap());
		assertEquals(chicken.func_70092_e(3, 4, 5), attacker.func_70092_e(3, 4, 5));
		chicken.func_70624_b(player);
		assertSame(player, attacker.func_70638_az());
		assertTrue(attacker.func_70652_k(player));
		// AttackDamage=4 takes the player from 20 down to 16.
		assertEquals(16, player.func_110143_aJ());

		// Only a chicken as the source of the kill drops its target.
		chicken.func_70624_b(other);
		attacker.func_70652_k(other);
		assertFalse(other.func_70089_S());
		assertNull(chicken.func_70638_az());
	}

	@Test
	void killed_chicken_turns_nearby_idle_chickens_on_the_killer() throws Exception {
		// Both rounds use the same World, so the chickens and player from the true round are still
		// there while the false round runs.
		for(boolean revenge : new boolean[] {true, false}) {
			load(config_dir, "AggressiveChicken.RevengeForKilledChicken=" + revenge);
			// Seen from the victim, near is 16 blocks along x and along z and 10 up, while far is
			// 18 along x. Near turns on the killer but far does not.
			EntityChicken victim = chicken(0, 64, 0), near = chicken(16, 74, -16), far = chicken(18, 64, 0);
			EntityChicken busy = chicken(2, 64, 0), busy_target = chicken(3, 64, 0);
			EntityPlayer player = spawn(new EntityPlayer(world), 1, 64, 0);
			// Near starts out targeting the victim and is still redirected. Busy targets a living
			// chicken and keeps it.
			near.func_70624_b(victim);
			busy.func_70624_b(busy_target);
			victim.func_70097_a(DamageSource.func_76358_a(player), 10);
			assertEquals(revenge ? player : victim, near.func_70638_az());
			assertNull(far.func_70638_az());
			assertSame(busy_target, busy.func_70638_az());
		}
	}

	@Test
	void stared_chicken_targets_the_player() throws Exception {
		load(config_dir, "AggressiveChicken.AngryWhenBeingStaredByPlayer=true");
		EntityChicken chicken = chicken(0, 64, 5);
		EntityPlayer player = spawn(new EntityPlayer(world), 0, 64, 0);
		AngryWhenBeingStaredByPlayerTask stare = task(chicken, AngryWhenBeingStaredByPlayerTask.class);
		// Yaw 180 faces away from the chicken at z=5, so the check fails before look_at turns the
		// player toward it.
		player.func_70012_b(0, 64, 0, 180, 0);
		assertFalse(stare.func_75250_a());
		look_at(player, chicken);
		assertTrue(stare.func_75250_a());
		stare.func_75249_e();
		assertSame(player, chicken.func_70638_az());
		assertFalse(stare.func_75250_a());

		// The player from the first part still looks at 0,64,5, where the new chicken stands. The
		// check fails anyway because 5 blocks is beyond the maximum of 3.
		load(config_dir, "AggressiveChicken.AngryWhenBeingStaredByPlayer=true\nAggressiveChicken.AngryWhenBeingStaredByPlayerMaxDistance=3");
		chicken = chicken(0, 64, 5);
		assertFalse(task(chicken, AngryWhenBeingStaredByPlayerTask.class).func_75250_a());
	}
}
