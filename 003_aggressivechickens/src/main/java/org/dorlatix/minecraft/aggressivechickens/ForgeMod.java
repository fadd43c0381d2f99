/*
 * Forge mod entry point. pre_init reads the settings into fields, init registers this instance on
 * the event bus, and the two handlers then read those fields, so pre_init has to run first. Each
 * chicken that joins a world gets attack_damage written into its attack damage attribute and loses
 * its panic tasks, plus its tempt tasks when staring is on. It then gains ForceAttackMeleeTask,
 * EntityAIHurtByTarget and, if enabled, AngryWhenBeingStaredByPlayerTask. On each death, a chicken
 * killer gets func_70624_b(null), or chickens near a killed chicken are given its living killer.
 */
package org.dorlatix.minecraft.aggressivechickens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(
	modid = ForgeMod.MODID,
	version = ForgeMod.VERSION,
	acceptableRemoteVersions = "*",
	serverSideOnly = true,
	useMetadata = true,
	acceptedMinecraftVersions = "[1.12.2]"
)
public
class ForgeMod
{
public static final String MODID = "aggressive-chickens";
public static final String VERSION = "1.3";

private Configuration config;

private boolean hurted_chicken_call_for_help;
private int attack_damage;


private boolean revenge_for_killed_chicken;
private boolean angry_when_being_stared_by_player;

private float angry_when_being_stared_by_player_max_distance;
private double attack_moving_speed;

@Mod.EventHandler
public
void pre_init(FMLPreInitializationEvent event)
{
	config = new Configuration(event.getSuggestedConfigurationFile());

	hurted_chicken_call_for_help = config.getBoolean("HurtedChickenCallForHelp",
		"AggressiveChicken",
		true,
		"Being attacked chicken call nearby chickens for help");

	// Forge Configuration keeps the value between 1 and 10, with a default of 2.
	attack_damage = config.getInt("AttackDamage",
		"AggressiveChicken",
		2, 1, 10,
		"Chicken's attack damage");
	
	revenge_for_killed_chicken = config.getBoolean("RevengeForKilledChicken",
		"AggressiveChicken",
		true,
		"Nearby chickens will start revenging if they see another chicken being killed by someone");
	
	angry_when_being_stared_by_player = config.getBoolean("AngryWhenBeingStaredByPlayer",
		"AggressiveChicken",
		false,
		"Chicken will get angry when being stared by nearest player");
	
	angry_when_being_stared_by_player_max_distance = config.getFloat("AngryWhenBeingStaredByPlayerMaxDistance",
		"AggressiveChicken",
		16.0f, 1.0f, 64.0f,
		"Maximum distance for triggering the chicken when a player staring on it");
	
	// Here the range goes in as arguments to config.get, so the range written in the comment text
	// has to be kept in step with it by hand.
	attack_moving_speed = config.get("AggressiveChicken", "AttackMovingSpeed", 0.9,
		"Chicken's moving speed towards to target when attacking [range: 0.25 ~ 2, default: 0.9]",
		0.25, 2.0).getDouble();

	// The file is written only when loading added or changed entries, for example on the first
	// run, when the defaults are created.
	if (config.hasChanged()) {
		config.save();
	}
}

@Mod.EventHandler
public
void init(FMLInitializationEvent event)
{
	// Registering the instance lets the @SubscribeEvent methods below receive events, using the
	// fields pre_init filled in.
	MinecraftForge.EVENT_BUS.register(this);
}

@SubscribeEvent
public
void on_entity_join_world(EntityJoinWorldEvent event)
{
	if (!(event.getEntity() instanceof EntityChicken)) {
		return;
	}

	EntityChicken chicken = (EntityChicken)event.getEntity();

	AbstractAttributeMap attrib_map = chicken.func_110140_aT();
	IAttributeInstance attack_damage_attrib =
		attrib_map.func_111151_a(SharedMonsterAttributes.field_111264_e);

	// A chicken may lack this attribute, so it is registered with func_111150_b and looked up
	// again, which gives the next line an instance to write to.
	if (attack_damage_attrib == null) {
		attrib_map.func_111150_b(SharedMonsterAttributes.field_111264_e);
		attack_damage_attrib =
			attrib_map.func_111151_a(SharedMonsterAttributes.field_111264_e);
	}

	attack_damage_attrib.func_111128_a(attack_damage);
	
	// Tasks are gathered here and removed after the loop so that field_75782_a is not changed
	// while it is being iterated.
	ArrayList<EntityAIBase> tasks_to_remove = new ArrayList<>();
	for (EntityAITasks.EntityAITaskEntry task_entry : chicken.field_70714_bg.field_75782_a) {
		EntityAIBase task = task_entry.field_75733_a;

		// Tempt tasks are removed only when staring is enabled; panic tasks are removed every
		// time.
		if (angry_when_being_stared_by_player && task instanceof EntityAITempt) {
			tasks_to_remove.add(task);
			continue;
		}

		if (task instanceof EntityAIPanic) {
			tasks_to_remove.add(task);
		}
	}

	for (EntityAIBase task : tasks_to_remove) {
		chicken.field_70714_bg.func_85156_a(task);
	}

	// attack_damage widens from int to float here and becomes the fallback damage when the
	// attribute is absent.
	chicken.field_70714_bg.func_75776_a(
		1,
		new ForceAttackMeleeTask(chicken, attack_moving_speed, attack_damage, true)
	);

	chicken.field_70715_bh.func_75776_a(1,
		new EntityAIHurtByTarget(chicken,
			hurted_chicken_call_for_help,
			new Class[0]
		)
	);

	if (angry_when_being_stared_by_player) {
		chicken.field_70714_bg.func_75776_a(
			3,
			new AngryWhenBeingStaredByPlayerTask(
				chicken,
				angry_when_being_stared_by_player_max_distance
			)
		);
	}
}

@SubscribeEvent
public
void on_living_entity_death(LivingDeathEvent event)
{
	Entity killer = event.getSource().func_76346_g();
	if (killer == null) {
		return;
	}

	// This is checked before the revenge setting, so a chicken that kills anything has
	// func_70624_b called with null even when revenge is off.
	if (killer instanceof EntityChicken) {
		((EntityChicken)killer).func_70624_b(null);
		return;
	}

	if (!revenge_for_killed_chicken) {
		return;
	}

	if (!(event.getEntity() instanceof EntityChicken)) {
		return;
	}

	// Killers that are not EntityLivingBase are ignored, because func_70624_b below is given an
	// EntityLivingBase.
	if (!(killer instanceof EntityLivingBase)) {
		return;
	}

	EntityChicken died_chicken = (EntityChicken)event.getEntity();

	double x = died_chicken.field_70165_t;
	double y = died_chicken.field_70163_u;
	double z = died_chicken.field_70161_v;
	double horizontal_distance = 16.0;

	// The search starts from a box one unit wide at the dead chicken's x, y, z, passed to
	// func_72314_b with 16 for x and z and 10 for y.
	List<EntityChicken> nearby_chickens = died_chicken.field_70170_p.func_72872_a(
		EntityChicken.class,
		new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1).func_72314_b(
			horizontal_distance, 10.0, horizontal_distance
		)
	);

	for (EntityChicken chicken : nearby_chickens) {
		// The dead chicken is skipped in case the query returns it.
		if (chicken == died_chicken) {
			continue;
		}

		EntityLivingBase current_attack_target = chicken.func_70638_az();
		// A chicken whose target passes func_70089_S keeps it; only chickens with no target, or a
		// target that fails that check, switch to the killer.
		if (current_attack_target != null && current_attack_target.func_70089_S()) {
			continue;
		}

		chicken.func_70624_b((EntityLivingBase)killer);			
	}
}


}
