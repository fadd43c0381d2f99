/*
 * Runs the mod end to end and prints what each step produced. main writes a config that turns on
 * the staring behaviour, loads the mod through Loader.load and echoes the config file. It then
 * builds one World holding a player and three chickens and plays a stare, a kill and one attack
 * tick. The static helpers load, spawn, task, names and look_at are also used by ForgeModTest
 * through a static import, so changing what they do changes those tests too. Chickens are spawned
 * only after load, because the tasks they get come from the loaded config.
 */
package org.dorlatix.minecraft.aggressivechickens;

import cpw.mods.fml.common.Loader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

// The start: plays the host's part on the 1.7.10 stand-in (loads the mod, spawns, kills, ticks a
// task) and prints what the mod made of it.
public class ExampleHost {
	public static void main(String[] args) throws Exception {
		File config_dir = Files.createTempDirectory("config").toFile();
		load(config_dir, "AggressiveChicken.AngryWhenBeingStaredByPlayer=true");
		File config_file = new File(config_dir, ForgeMod.MODID + ".cfg");
		// The file is read back after loading, so the printout shows any keys the mod wrote beside
		// the one given, as the test's check for AttackMovingSpeed=0.9 shows.
		System.out.println(config_file + ":\n" + new String(Files.readAllBytes(config_file.toPath()), StandardCharsets.UTF_8));

		World world = new World();
		// The player stands at the origin. The stared chicken is 5 blocks along z, the victim 3
		// along x, and the avenger half a block from the player and 3.5 from the victim.
		EntityPlayer player = spawn(new EntityPlayer(world), 0, 64, 0);
		EntityChicken stared = spawn(new EntityChicken(world), 0, 64, 5);
		EntityChicken victim = spawn(new EntityChicken(world), 3, 64, 0);
		EntityChicken avenger = spawn(new EntityChicken(world), -0.5, 64, 0);
		System.out.println("a chicken's tasks:" + names(avenger.field_70714_bg) + "; target tasks:" + names(avenger.field_70715_bh));

		look_at(player, stared);
		AngryWhenBeingStaredByPlayerTask stare = task(stared, AngryWhenBeingStaredByPlayerTask.class);
		// The start method runs only when the check passes. Once the chicken has the player as
		// target, the check turns false again, as the test asserts.
		if(stare.func_75250_a()) stare.func_75249_e();
		System.out.println("the player stares at a chicken 5 blocks away; it targets the player: " + (stared.func_70638_az() == player));

		victim.func_70097_a(DamageSource.func_76358_a(player), 10);
		System.out.println("the player kills a chicken; the one beside the player targets the player: " + (avenger.func_70638_az() == player));

		// Ticks the attack task directly, skipping its check and start, so it strikes once
		// whatever the task's own conditions are.
		task(avenger, EntityAIAttackOnCollide.class).func_75246_d();
		System.out.println("that chicken's attack task strikes; the player's health: " + player.func_110143_aJ() + " of 20");
	}

	// Writes the given config lines, then loads the mod as the host does.
	static ForgeMod load(File config_dir, String config) throws Exception {
		// Replaces the whole file on each call, so keys written by an earlier load or earlier call
		// don't carry over unless the mod writes them back.
		Files.write(new File(config_dir, ForgeMod.MODID + ".cfg").toPath(), config.getBytes(StandardCharsets.UTF_8));
		return Loader.load(ForgeMod.class, config_dir);
	}

	/**
	 * The type parameter lets callers keep the concrete entity type. The entity is added to the
	 * world it was built with, at zero yaw and pitch.
	 */
	static <T extends Entity> T spawn(T entity, double x, double y, double z) {
		entity.func_70012_b(x, y, z, 0, 0);
		entity.field_70170_p.func_72838_d(entity);
		return entity;
	}

	/**
	 * Searches only field_70714_bg, never field_70715_bh, and returns the first task that is an
	 * instance of type, subclasses included. It returns null when none matches, and main then
	 * throws NullPointerException.
	 */
	static <T> T task(EntityLiving entity, Class<T> type) {
		for(Object entry : entity.field_70714_bg.field_75782_a) {
			Object task = ((EntityAITasks.EntityAITaskEntry)entry).field_75733_a;
			if(type.isInstance(task)) return type.cast(task);
		}
		return null;
	}

	/**
	 * Each name gets a leading space, so the result starts with a space or is empty. Tests compare
	 * it as an exact string, so list order matters.
	 */
	static String names(EntityAITasks tasks) {
		String names = "";
		for(Object entry : tasks.field_75782_a) names += " " + ((EntityAITasks.EntityAITaskEntry)entry).field_75733_a.getClass().getSimpleName();
		return names;
	}

	// Turns the player to look at the middle of the target.
	static void look_at(EntityPlayer player, Entity target) {
		double dx = target.field_70165_t - player.field_70165_t, dz = target.field_70161_v - player.field_70161_v;
		// Aims at the target's vertical middle: the bottom of its box plus half its height, less
		// the player's y and eye height.
		double dy = target.field_70121_D.field_72338_b + target.field_70131_O / 2 - player.field_70163_u - player.func_70047_e();
		// Example: player at the origin and chicken at z=5 gives dx=0 and dz=5, so yaw is
		// atan2(-0, 5) = 0 degrees; the test's yaw of 180 faces away. A negative dy gives a
		// positive pitch.
		player.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, (float)Math.toDegrees(Math.atan2(-dx, dz)),
				(float)Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz))));
	}
}
