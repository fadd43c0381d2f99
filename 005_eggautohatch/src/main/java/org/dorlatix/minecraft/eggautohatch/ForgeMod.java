/*
 * When a dropped egg item expires on the server, there is a chance that it turns into baby
 * chickens at its spot. pre_init loads the hatch chances, grow time, liquid rule and density cap
 * from the suggested config file into fields. init then registers this instance on the Forge event
 * bus, so on_item_expire only runs after those fields are set. Each egg in an expiring stack rolls
 * on its own, first for hatching and then for multiple chicks.
 */
package org.dorlatix.minecraft.eggautohatch;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.MaterialLiquid;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.Logger;

@Mod(modid = ForgeMod.MODID, version = ForgeMod.VERSION, acceptableRemoteVersions = "*", acceptedMinecraftVersions = "[1.11,1.13)", useMetadata = true)
public class ForgeMod {
	public static final String MODID = "egg-auto-hatch";
	public static final String VERSION = "1.3";
	
	private Random random;
	private Logger log;
	private Configuration config;
	private float egg_hatch_chance;
	private float egg_hatch_multi_chick_chance;
	private short chick_grow_time;
	private boolean allow_hatch_in_liquid;
	private int max_chicken_density;
	
	@Mod.EventHandler
	public void pre_init(FMLPreInitializationEvent event) {
		random = new Random();
		log = event.getModLog();
		config = new Configuration(event.getSuggestedConfigurationFile());
		egg_hatch_chance = config.getFloat("EggHatchChance", "general",
				0.2f, 0.01f, 1.0f,
				"Chance that a dropped egg would hatch chicks");
		egg_hatch_multi_chick_chance = config.getFloat("EggHatchMultiChickChance", "general",
				0.05f, 0.0f, 1.0f,
				"Chance that a dropped egg about to hatch would hatch more that one chick");
		// The cast cannot overflow because the allowed range stops at 32767, so negating it later
		// gives an age from -32767 to -1.
		chick_grow_time = (short)config.getInt("ChickGrowTime", "general",
				24000, 1, 32767,
				"Time (in tick) that a hatched chick required to be fully grown");
		allow_hatch_in_liquid = config.getBoolean("AllowHatchInLiquid", "general", false,
				"Allow eggs hatching in liquid, such as water");
		// A value of -1 fails the check at the density test, which turns the limit off.
		max_chicken_density = config.getInt("MaxChickenDensity", "general",
				64, -1, 262144,
				"Hatching will fail if chickens in near 1 block range exceeded specified number [Set to -1 to disable this limitation]");
		// Saving happens only when the config changed, for example when a missing key was written
		// with its default.
		if(config.hasChanged()) config.save();
	}
	
	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		MinecraftForge.EVENT_BUS.register(this);
	}
	
	@SubscribeEvent
	public void on_item_expire(ItemExpireEvent event) {
		EntityItem item_entity = event.getEntityItem();
		ItemStack stack_of_item = item_entity.func_92059_d();
		if(!(stack_of_item.func_77973_b() instanceof ItemEgg)) return;
		World world = item_entity.field_70170_p;
		if(world.field_72995_K) return;
		if(!allow_hatch_in_liquid) {
			if(world.func_180495_p(new BlockPos(item_entity)).func_185904_a() instanceof MaterialLiquid) return;
			if(item_entity.func_70090_H()) return;
		}
		// The box spans 1 block each way from the item. With the default of 64, exactly 64
		// chickens still allow hatching and 65 block it.
		if(max_chicken_density >= 0) {
			double x = item_entity.field_70165_t;
			double y = item_entity.field_70163_u;
			double z = item_entity.field_70161_v;
			List<EntityChicken> nearby_chickens = world.func_72872_a(EntityChicken.class,
					new AxisAlignedBB(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1));
			if(nearby_chickens.size() > max_chicken_density) return;
		}
		int count = stack_of_item.func_190916_E();
		// Since this is a do-while, the body runs at least once. continue skips straight to the
		// countdown, so a stack of 3 gets three separate rolls.
		do {
			if(random.nextFloat() >= egg_hatch_chance) continue;
			int chick_count;
			if(random.nextFloat() < egg_hatch_multi_chick_chance) {
				// nextInt(9) returns 0 to 8, so this yields 2 to 10 chicks.
				chick_count = 2 + random.nextInt(9);
			}else chick_count = 1;
			do {
				EntityChicken chick = new EntityChicken(world);
				// A negative growing age spawns the chicken as a chick
				chick.func_70873_a(-chick_grow_time);
				// Each chick copies the item's position and yaw, with a pitch of 0.
				chick.func_70012_b(item_entity.field_70165_t, item_entity.field_70163_u, item_entity.field_70161_v, item_entity.field_70177_z, 0.0f);
				world.func_72838_d(chick);
			}while(--chick_count > 0);
		}while(--count > 0);
	}
}
