/*
 * Lets egg items that expire on the ground in the server world hatch into chicks. pre_init loads
 * hatch chances, grow time, the liquid rule and the density cap from the suggested config file
 * into fields; init then registers this object on the Forge event bus, so on_item_expire relies on
 * pre_init having run first. The handler drops out early for non-eggs, liquid and crowding, then
 * rolls once per egg in the stack.
 */
package org.dorlatix.minecraft.eggautohatch;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.MaterialLiquid;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.entity.item.ItemExpireEvent;

import org.apache.logging.log4j.Logger;

@Mod(
		modid = ForgeMod.MODID, version = ForgeMod.VERSION,
		acceptableRemoteVersions = "*",
		useMetadata = true
)
public class ForgeMod {
	static public final String MODID = "egg-auto-hatch";
	static public final String VERSION = "1.2";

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
		egg_hatch_chance = config.getFloat("EggHatchChance", "EggAutoHatch", 0.2f, 0.01f, 1.0f,
				"Chance that an egg on the ground could hatch chicks");
		egg_hatch_multi_chick_chance = config.getFloat("EggHatchMultiChickChance", "EggAutoHatch", 0.05f, 0.0f, 1.0f,
				"Chance that an egg on the ground about to hatch could hatch more that one chick");
		// The cast cannot truncate, because the allowed range tops out at 32767, the largest
		// short.
		chick_grow_time = (short)config.getInt("ChickGrowTime", "EggAutoHatch", 24000, 1, 32767,
				"Time that a hatched chick required to be fully grown");
		allow_hatch_in_liquid = config.getBoolean("AllowHatchInLiquid", "EggAutoHatch", false,
				"Allow eggs hatching in liquid, such as water");
		// The lower bound of -1 lets the density check be switched off, since the handler only
		// applies it when the value is zero or more.
		max_chicken_density = config.getInt("MaxChickenDensity", "EggAutoHatch", 64, -1, 0x40000,
				"Hatching will fail if chickens in near 1 block range exceeded specified number [Set to -1 to disable this limitation]");
		// Writes the file only when the configuration reports a change, such as defaults added on
		// the first run.
		if(config.hasChanged()) config.save();
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void on_item_expire(ItemExpireEvent event) {
		EntityItem item_entity = event.entityItem;
		ItemStack stack_of_item = item_entity.func_92059_d();
		if(!(stack_of_item.func_77973_b() instanceof ItemEgg)) return;
		World world = item_entity.field_70170_p;
		if(world.field_72995_K) return;

		if(!allow_hatch_in_liquid) {
			// Flooring the coordinates picks the block that contains the egg; its material and the
			// entity check below must both pass.
			int x = MathHelper.func_76128_c(item_entity.field_70165_t);
			int y = MathHelper.func_76128_c(item_entity.field_70163_u);
			int z = MathHelper.func_76128_c(item_entity.field_70161_v);
			if(world.func_147439_a(x, y, z).func_149688_o() instanceof MaterialLiquid) return;
			if(item_entity.func_70090_H()) return;
		}

		if(max_chicken_density >= 0) {
			double x = item_entity.field_70165_t;
			double y = item_entity.field_70163_u;
			double z = item_entity.field_70161_v;
			// The box reaches one block each way, a 2x2x2 region centred on the egg.
			List<EntityChicken> nearby_chickens = world.func_72872_a(EntityChicken.class,
					AxisAlignedBB.func_72330_a(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1));
			// The comparison is strict, so with the default of 64 an egg still hatches beside
			// exactly 64 chickens.
			if(nearby_chickens.size() > max_chicken_density) return;
		}

		// Each egg in the stack gets its own chance to hatch
		int count = stack_of_item.field_77994_a;
		// In a do-while, continue jumps to the decrement, so a failed roll still uses up one egg;
		// a stack of 3 gets three rolls.
		do {
			if(random.nextFloat() >= egg_hatch_chance) continue;
			int chick_count;
			// nextInt(9) yields 0 to 8, so a multi-chick hatch makes 2 to 10 chicks.
			if(random.nextFloat() < egg_hatch_multi_chick_chance)
				chick_count = 2 + random.nextInt(9);
			else chick_count = 1;
			do {
				EntityChicken chick = new EntityChicken(world);
				// The configured grow time is passed negated, -24000 by default.
				chick.func_70873_a(-chick_grow_time);
				chick.func_70012_b(item_entity.field_70165_t, item_entity.field_70163_u, item_entity.field_70161_v,
						item_entity.field_70177_z, 0.0f);
				world.func_72838_d(chick);
			} while(--chick_count > 0);
		} while(--count > 0);
	}
}
