/*
 * Adds aggression to chickens. Settings are read once in pre_init, and init then subscribes this
 * instance to events. Every chicken that joins the world gets its damage attribute set and its AI
 * lists rewritten, so it fights back instead of panicking. Optionally, it also targets a player
 * who stares at it. On each death, a killer chicken drops its target, and nearby idle chickens may
 * turn on whoever killed a chicken.
 */
package org.dorlatix.minecraft.aggressivechickens;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

@Mod(modid = ForgeMod.MODID, version = ForgeMod.VERSION, acceptableRemoteVersions = "*", useMetadata = true)
public class ForgeMod {

	public static final String MODID = "aggressive-chickens";
	public static final String VERSION = "1.3";
	
	/**
	 * Fields below are filled in pre_init and only read by the event handlers afterwards.
	 */
	private Configuration config;
	private boolean hurted_chicken_call_for_help;
	private int attack_damage;
	private boolean revenge_for_killed_chicken;
	private boolean angry_when_being_stared_by_player;
	private float angry_when_being_stared_by_player_max_distance;
	private double attack_moving_speed;

	@Mod.EventHandler
	public void pre_init(FMLPreInitializationEvent event) {
		config = new Configuration(event.getSuggestedConfigurationFile());

		this.hurted_chicken_call_for_help = config.getBoolean("HurtedChickenCallForHelp", "AggressiveChicken", true,
				"Being attacked chicken call nearby chickens for help");

		// Default 2, clamped by the configuration to 1 through 10.
		this.attack_damage = config.getInt("AttackDamage", "AggressiveChicken", 2, 1, 10, "Chicken's attack damage");

		this.revenge_for_killed_chicken = config.getBoolean("RevengeForKilledChicken", "AggressiveChicken", true,
				"Nearby chickens will start revenging if they see another chicken being killed by someone");

		this.angry_when_being_stared_by_player = config.getBoolean("AngryWhenBeingStaredByPlayer", "AggressiveChicken",
				false, "Chicken will get angry when being stared by nearest player");
		
		// Default 16, bounded 1 to 64; passed to AngryWhenBeingStaredByPlayerTask as its search
		// distance.
		this.angry_when_being_stared_by_player_max_distance = config.getFloat("AngryWhenBeingStaredByPlayerMaxDistance",
				"AggressiveChicken", 16.0f, 1, 64,
				"Maximum distance for triggering the chicken when a player staring on it");

		// Default 0.9 with bounds 0.25 and 2; used as the speed argument of the attack task.
		attack_moving_speed = config.get("AggressiveChicken", "AttackMovingSpeed", 0.9,
				"Chicken's moving speed towards to target when attacking [range: 0.25 ~ 2, default: 0.9]", 0.25, 2).getDouble();

		// Writes the file only when something changed, for example when defaults are first added.
		if(config.hasChanged()) {
			config.save();
		}
	}
	
	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		// Without this registration the two @SubscribeEvent handlers below never receive events.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void on_entity_join_world(EntityJoinWorldEvent event) {
		if(!(event.entity instanceof EntityChicken)) return;
		EntityChicken chicken = (EntityChicken)event.entity;
		
		// Set attack damage
		BaseAttributeMap attrib_map = chicken.func_110140_aT();
		// The attack damage attribute may be missing, register it first in that case
		IAttributeInstance attack_damage_attrib;
		// Registers the attribute when absent so the next lookup is non-null and the base value
		// can be set.
		if((attack_damage_attrib = attrib_map.func_111151_a(SharedMonsterAttributes.field_111264_e)) == null) {
			attrib_map.func_111150_b(SharedMonsterAttributes.field_111264_e);
			attack_damage_attrib = attrib_map.func_111151_a(SharedMonsterAttributes.field_111264_e);
		}
		attack_damage_attrib.func_111128_a(this.attack_damage);
		
		// Remove interested tasks
		ArrayList<EntityAIBase> tasks_to_remove = new ArrayList<EntityAIBase>();
		Iterator<EntityAITasks.EntityAITaskEntry> it = (Iterator<EntityAITasks.EntityAITaskEntry>)chicken.field_70714_bg.field_75782_a.iterator();
		while(it.hasNext()) {
			EntityAIBase task = it.next().field_75733_a;
			// Tempt tasks go only when stare mode is on; panic tasks are removed in every case.
			if(this.angry_when_being_stared_by_player && task instanceof EntityAITempt) tasks_to_remove.add(task);
			else if(task instanceof EntityAIPanic) tasks_to_remove.add(task);
		}
		Iterator<EntityAIBase> remove_it = tasks_to_remove.iterator();
		while(remove_it.hasNext()) {
			chicken.field_70714_bg.func_85156_a(remove_it.next());
		}
		
		// Add new tasks
		chicken.field_70714_bg.func_75776_a(1, new EntityAIAttackOnCollide(new AggressiveChicken(chicken), this.attack_moving_speed, true));
		// The config flag decides whether a hurt chicken's retaliation also recruits nearby
		// chickens.
		chicken.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(chicken, hurted_chicken_call_for_help));
		if(this.angry_when_being_stared_by_player) {
			chicken.field_70714_bg.func_75776_a(3, new AngryWhenBeingStaredByPlayerTask(chicken, this.angry_when_being_stared_by_player_max_distance));
		}
	}
	
	@SubscribeEvent
	public void on_living_entity_death(LivingDeathEvent event) {
		// Deaths with no killer entity are ignored.
		Entity killer = event.source.func_76346_g();
		if(killer == null) return;

		// A chicken that kills clears its target whatever it killed, and regardless of the revenge
		// setting.
		if(killer instanceof EntityChicken) {
			((EntityChicken)killer).func_70624_b(null);
			return;
		}

		if(!this.revenge_for_killed_chicken) return;
		
		if(!(event.entity instanceof EntityChicken)) return;
		
		if(!(killer instanceof EntityLivingBase)) return;
		
		double x = event.entity.field_70165_t;
		double y = event.entity.field_70163_u;
		double z = event.entity.field_70161_v;
		double horizontal_distance = 16;
		// A unit box at the corpse's position grown by 16 horizontally and 10 vertically. At x=100
		// it spans 84 to 117 along x.
		List<Entity> nearby_chickens = event.entity.field_70170_p.func_72872_a(EntityChicken.class, AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1).func_72314_b(horizontal_distance, 10d, horizontal_distance));
		Iterator<Entity> it = nearby_chickens.iterator();
		while(it.hasNext()) {
			Entity entity = it.next();
			// The dead chicken itself is skipped.
			if(entity == event.entity) continue;
			if(!(entity instanceof EntityChicken)) continue;
			EntityChicken chicken = (EntityChicken)entity;
			EntityLivingBase current_attack_target;
			// Only chickens with no target or a dead one switch to the killer; chickens already
			// attacking something keep their target.
			if(((current_attack_target = chicken.func_70638_az()) == null) || (current_attack_target.func_70089_S() == false)) {
				chicken.func_70624_b((EntityLivingBase)killer);
			}
		}
	}
}
