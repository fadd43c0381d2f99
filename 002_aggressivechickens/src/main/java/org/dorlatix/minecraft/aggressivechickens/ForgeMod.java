/*
 * Makes chickens aggressive. The constructor registers the config values, and setup gets
 * reflective access to the goal set of GoalSelector before it subscribes to game events. Each
 * chicken that joins the world gets an attack-damage attribute and loses PanicGoal, and TemptGoal
 * too when staring is enabled. It then gains a melee goal, a hurt-by target goal, and optionally
 * the staring goal. When a chicken dies, nearby chickens without a live target take its living
 * killer as their target.
 */
package org.dorlatix.minecraft.aggressivechickens;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.ai.goal.PrioritizedGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ForgeMod.MODID)
public class ForgeMod {
	public static final String MODID = "aggressive-chickens";
	public static final String VERSION = "1.6";

	/**
	 * Each of these holds a spec value that is read through get() at event time, so later config
	 * loads apply to chickens that join afterwards.
	 */
	private ForgeConfigSpec.BooleanValue hurted_chicken_call_for_help;
	private ForgeConfigSpec.DoubleValue call_help_max_distance;
	private ForgeConfigSpec.IntValue attack_damage;
	private ForgeConfigSpec.BooleanValue revenge_for_killed_chicken;
	private ForgeConfigSpec.DoubleValue revenge_for_killed_chicken_horizontal_distance;
	private ForgeConfigSpec.DoubleValue revenge_for_killed_chicken_vertical_distance;
	private ForgeConfigSpec.BooleanValue angry_when_being_stared_by_player;
	private ForgeConfigSpec.DoubleValue angry_when_being_stared_by_player_max_distance;
	private ForgeConfigSpec.DoubleValue attack_moving_speed;

	/**
	 * This stays null until setup runs, and on_entity_join_world dereferences it.
	 */
	private Field goal_selector_goals_field;

	public ForgeMod() {
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
		init_config();
	}

	private void init_config() {
		final ForgeConfigSpec.Builder config_builder = new ForgeConfigSpec.Builder();
		config_builder.comment("Being attacked chicken call nearby chickens for help");
		hurted_chicken_call_for_help = config_builder.define("HurtedChickenCallForHelp", true);
		config_builder
				.comment("Maximum horizontal distance for a chicken to help a being attacked chicken [Set to NaN to keep Minecraft default FOLLOW_RANGE attribute, this is default]");
		// The default is NaN, which on_entity_join_world treats as a signal to leave the chicken's
		// own attribute unchanged.
		call_help_max_distance = config_builder.defineInRange("CallHelpMaxDistance", Double.NaN, 1, 2048);
		config_builder.comment("Chicken's attack damage");
		attack_damage = config_builder.defineInRange("AttackDamage", 2, 1, 10);
		config_builder.comment("Chicken's moving speed towards to target when attacking");
		attack_moving_speed = config_builder.defineInRange("AttackMovingSpeed", 0.9, 0.25, 2);
		config_builder.comment("Nearby chickens will start revenging if they saw another chicken being killed by someone");
		revenge_for_killed_chicken = config_builder.define("RevengeForKilledChicken", true);
		config_builder
				.comment("Provoke chickens in this horizontal radius range to revenge for killed chicken, if RevengeForKilledChicken is enabled");
		revenge_for_killed_chicken_horizontal_distance = config_builder.defineInRange("RevengeForKilledChickenHorizontalDistance", 16.0, 1, 128);
		config_builder
				.comment("Provoke chickens in this vertical radius range to revenge for killed chicken, if RevengeForKilledChicken is enabled");
		revenge_for_killed_chicken_vertical_distance = config_builder.defineInRange("RevengeForKilledChickenVerticalDistance", 12.0, 1, 128);
		config_builder.comment("Chicken will get angry when being stared by nearest player");
		angry_when_being_stared_by_player = config_builder.define("AngryWhenBeingStaredByPlayer", false);
		config_builder.comment("Maximum distance for provoking the chicken when a player staring on it");
		angry_when_being_stared_by_player_max_distance = config_builder.defineInRange("AngryWhenBeingStaredByPlayerMaxDistance", 16.0, 1, 64);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, config_builder.build());
	}

	@SubscribeEvent
	public void setup(FMLCommonSetupEvent event) throws NoSuchFieldException {
		goal_selector_goals_field = GoalSelector.class.getDeclaredField("field_220892_d");
		goal_selector_goals_field.setAccessible(true);

		// Game events are subscribed only here, after the reflective field is ready, so
		// on_entity_join_world cannot run before goal_selector_goals_field is set.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SuppressWarnings("resource")
	@SubscribeEvent
	public void on_entity_join_world(EntityJoinWorldEvent event) throws IllegalAccessException {
		if(!(event.getEntity() instanceof ChickenEntity))
			return;
		ChickenEntity chicken = (ChickenEntity)event.getEntity();
		// Chickens whose world has field_72995_K set are left unchanged.
		if(chicken.field_70170_p.field_72995_K)
			return;
		final AbstractAttributeMap attrib_map = chicken.func_110140_aT();
		IAttributeInstance attack_damage_attrib = attrib_map.func_111151_a(SharedMonsterAttributes.field_111264_e);
		// Register the attack damage attribute if the chicken doesn't have it
		if(attack_damage_attrib == null) {
			attrib_map.func_111150_b(SharedMonsterAttributes.field_111264_e);
			attack_damage_attrib = attrib_map.func_111151_a(SharedMonsterAttributes.field_111264_e);
		}
		// This overwrites the base value on every join, so a changed AttackDamage setting reaches
		// chickens as they load.
		attack_damage_attrib.func_111128_a(attack_damage.get().doubleValue());

		if(hurted_chicken_call_for_help.get()) {
			final double call_help_max_distance_value = call_help_max_distance.get();
			// A finite CallHelpMaxDistance, such as 32, becomes the base of field_111265_b. NaN
			// keeps whatever value is already there.
			if(!Double.isNaN(call_help_max_distance_value))
				attrib_map.func_111151_a(SharedMonsterAttributes.field_111265_b).func_111128_a(call_help_max_distance_value);
		}
		final boolean angry_when_being_stared_by_player_value = angry_when_being_stared_by_player.get();
		// Goals are collected first and removed after the loop, so the set isn't changed while it
		// is being iterated.
		final ArrayList<Goal> goals_to_remove = new ArrayList<>();
		for(final PrioritizedGoal prioritized_goal : (Set<PrioritizedGoal>)goal_selector_goals_field.get(chicken.field_70714_bg)) {
			final Goal goal = prioritized_goal.func_220772_j();
			// TemptGoal is removed only when staring is enabled, and PanicGoal is always removed.
			if(angry_when_being_stared_by_player_value && goal instanceof TemptGoal)
				goals_to_remove.add(goal);
			else if(goal instanceof PanicGoal)
				goals_to_remove.add(goal);
		}
		for(final Goal goal : goals_to_remove)
			chicken.field_70714_bg.func_85156_a(goal);

		chicken.field_70714_bg.func_75776_a(1, new ForceMeleeAttackGoal(chicken,
				attack_moving_speed.get(), attack_damage.get().floatValue(), true));
		// The empty class array excludes no attacker types. When call-for-help is on,
		// func_220794_a is called with an empty array as well.
		final HurtByTargetGoal hurt_by_target_goal = new HurtByTargetGoal(chicken, new Class[0]);
		if(hurted_chicken_call_for_help.get())
			hurt_by_target_goal.func_220794_a(new Class[0]);
		chicken.field_70715_bh.func_75776_a(1, hurt_by_target_goal);

		// The staring goal uses priority 3, below the melee goal at 1 in the same selector.
		if(angry_when_being_stared_by_player_value)
			chicken.field_70714_bg.func_75776_a(3,
					new AngryWhenBeingStaredByPlayerGoal(chicken, angry_when_being_stared_by_player_max_distance.get()));
	}
	@SubscribeEvent
	public void on_living_entity_death(LivingDeathEvent event) {
		final Entity killer = event.getSource().func_76346_g();
		if(killer == null)
			return;
		if(killer.field_70170_p.field_72995_K)
			return;
		// When a chicken kills something it clears its own target and returns, so a chicken's kill
		// never triggers revenge.
		if(killer instanceof ChickenEntity) {
			((ChickenEntity)killer).func_70624_b(null); // Clear the target after the kill
			return;
		}
		if(!revenge_for_killed_chicken.get())
			return;

		// Chicken killed by someone
		if(!(event.getEntity() instanceof ChickenEntity))
			return;
		// Killers that aren't LivingEntity are skipped, because the cast below needs one to be set
		// as a target.
		if(!(killer instanceof LivingEntity))
			return;
		final ChickenEntity died_chicken = (ChickenEntity)event.getEntity();

		final double x = died_chicken.field_70165_t;
		final double y = died_chicken.field_70163_u;
		final double z = died_chicken.field_70161_v;
		final double horizontal_distance_value = revenge_for_killed_chicken_horizontal_distance.get();
		final double vertical_distance_value = revenge_for_killed_chicken_vertical_distance.get();
		// The search box starts as the 1 by 1 by 1 block at the dead chicken's position and is
		// passed to func_72314_b with the horizontal value for x and z and the vertical value for
		// y, which is 16, 12 and 16 by default.
		final List<ChickenEntity> nearby_chickens = died_chicken.field_70170_p.func_217357_a(ChickenEntity.class,
			new AxisAlignedBB(x, y, z, x + 1D, y + 1D, z + 1D).func_72314_b(
				horizontal_distance_value, vertical_distance_value, horizontal_distance_value));
		for(final ChickenEntity chicken : nearby_chickens) {
			// The victim can appear in its own search box, so it is excluded here.
			if(chicken == died_chicken)
				continue;
			final LivingEntity current_attack_target = chicken.func_70638_az();
			// Chickens already chasing a live target keep it, and only idle chickens or those
			// whose target has died switch to the killer.
			if(current_attack_target != null && current_attack_target.func_70089_S())
				continue;
			chicken.func_70624_b((LivingEntity)killer);
		}
	}
}
