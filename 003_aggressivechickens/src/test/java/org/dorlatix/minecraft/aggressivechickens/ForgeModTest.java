/*
 * Each test loads the mod through Loader.load from a .cfg it writes into a temporary folder. It
 * then spawns chickens into the world built with the test instance and checks their tasks,
 * attributes and targets. Time advances with Example.tick, which runs only the chickens' task
 * lists. load unregisters the previous mod from MinecraftForge.EVENT_BUS before loading the next,
 * and unload runs after each test, so one test's mod does not handle another's events.
 */
package org.dorlatix.minecraft.aggressivechickens;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public
class ForgeModTest
{
@TempDir
File config_dir;

private ForgeMod mod;
/**
 * JUnit makes a new instance for each test, so each test gets its own world with Steve at 0, 64,
 * 0.
 */
private World world = new World(DimensionType.OVERWORLD);
private EntityPlayer player = Example.spawn(world, new EntityPlayer(world, "Steve"), 0, 64, 0);

// Writes the config file and loads the mod as the example does, in place of the last one.
private
void load(String... config) throws Exception
{
	unload();
	Files.write(new File(config_dir, ForgeMod.MODID + ".cfg").toPath(), Arrays.asList(config));
	mod = Loader.load(ForgeMod.class, config_dir);
}

@AfterEach
void unload()
{
	MinecraftForge.EVENT_BUS.unregister(mod);
}

private
EntityChicken chicken(double x, double y, double z)
{
	return Example.spawn(world, new EntityChicken(world), x, y, z);
}

private static
List<Class<?>> classes(EntityAITasks tasks)
{
	List<Class<?>> classes = new ArrayList<>();
	for(EntityAITasks.EntityAITaskEntry entry : tasks.field_75782_a) {
		classes.add(entry.field_75733_a.getClass());
	}
	return classes;
}

@Test
void joining_chicken_is_armed_by_the_config() throws Exception
{
	load("AggressiveChicken.AttackDamage=5", "AggressiveChicken.HurtedChickenCallForHelp=false");
	EntityChicken chicken = chicken(0, 64, 0);
	assertEquals(5.0, chicken.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
	// With call for help off, the chicken has only EntityAITempt and the melee task, and its first
	// target task does not call for help.
	assertEquals(Arrays.asList(EntityAITempt.class, ForceAttackMeleeTask.class), classes(chicken.field_70714_bg));
	EntityAIBase hurt_by_target = chicken.field_70715_bh.field_75782_a.iterator().next().field_75733_a;
	assertFalse(((EntityAIHurtByTarget)hurt_by_target).calls_for_help);

	load("AggressiveChicken.AngryWhenBeingStaredByPlayer=true", "AggressiveChicken.AttackDamage=50");
	chicken = chicken(0, 64, 0);
	// AttackDamage=50 comes back as 10.0, so the mod does not keep 50.
	assertEquals(10.0, chicken.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
	assertEquals(Arrays.asList(ForceAttackMeleeTask.class, AngryWhenBeingStaredByPlayerTask.class),
		classes(chicken.field_70714_bg));
	hurt_by_target = chicken.field_70715_bh.field_75782_a.iterator().next().field_75733_a;
	assertTrue(((EntityAIHurtByTarget)hurt_by_target).calls_for_help);
}

@Test
void chickens_nearby_take_revenge_on_a_killer() throws Exception
{
	load();
	EntityChicken victim = chicken(3, 64, 0);
	// Distances are counted from the victim at 3, 64, 0. near is about 10.2 blocks off sideways
	// and 9 up, and it takes revenge. too_far_sideways is 18 off and too_far_up is 12 up, and
	// neither does. fighting keeps its target.
	EntityChicken near = chicken(1, 73, 10);
	EntityChicken fighting = chicken(2, 64, 0);
	EntityChicken too_far_sideways = chicken(21, 64, 0);
	EntityChicken too_far_up = chicken(3, 76, 0);
	fighting.func_70624_b(near);
	victim.func_70097_a(DamageSource.func_76358_a(player), 4);
	assertSame(player, near.func_70638_az());
	assertSame(near, fighting.func_70638_az());
	assertNull(too_far_sideways.func_70638_az());
	assertNull(too_far_up.func_70638_az());

	// A chicken that kills drops its target.
	too_far_up.func_70097_a(DamageSource.func_76358_a(near), 4);
	assertNull(near.func_70638_az());

	load("AggressiveChicken.RevengeForKilledChicken=false");
	EntityChicken calm = chicken(1, 64, 0);
	chicken(2, 64, 0).func_70097_a(DamageSource.func_76358_a(player), 4);
	assertNull(calm.func_70638_az());
}

@Test
void melee_hits_in_reach_then_waits_20_ticks() throws Exception
{
	load("AggressiveChicken.AttackDamage=3");
	chicken(1, 64, 0).func_70624_b(player);
	chicken(3, 64, 0).func_70624_b(player);
	Example.tick(world);
	// Damage 3 takes the player from 20 to 17 on the first tick. Only the chicken at distance 1
	// hits, and it hits again on tick 21.
	assertEquals(17.0f, player.func_110143_aJ());
	for(int tick = 2; tick <= 20; tick++) {
		Example.tick(world);
	}
	assertEquals(17.0f, player.func_110143_aJ());
	Example.tick(world);
	assertEquals(14.0f, player.func_110143_aJ());
}

@Test
void staring_player_becomes_the_target() throws Exception
{
	load("AggressiveChicken.AngryWhenBeingStaredByPlayer=true");
	EntityChicken chicken = chicken(-5, 64, 3);
	Example.look_at(player, chicken);
	// Turning 180 degrees means the player no longer looks at the chicken, so it stays without a
	// target.
	player.field_70177_z += 180;
	Example.tick(world);
	assertNull(chicken.func_70638_az());

	Example.look_at(player, chicken);
	Example.tick(world);
	assertSame(player, chicken.func_70638_az());
}


}
