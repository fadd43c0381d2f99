package org.dorlatix.minecraft.eggautohatch;

import java.io.File;

import net.minecraft.block.material.MaterialLiquid;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.fml.common.Loader;

/**
 * The start: does the host's part. Loads the mod as FML does, then drops stacks of eggs in a world
 * of the stand-in, lets them expire and prints the chicks.
 */
public class Example {
	// The stack is dropped, lies there for its lifespan and expires, as Forge posts it.
	static void drop_and_expire(World world, ItemStack stack, double x, double y, double z) {
		EntityItem item = new EntityItem(world, x, y, z, stack);
		world.func_72838_d(item);
		MinecraftForge.EVENT_BUS.post(new ItemExpireEvent(item));
	}

	static int chickens(World world) {
		int count = 0;
		for(Entity entity : world.field_72996_f) if(entity instanceof EntityChicken) count++;
		return count;
	}

	public static void main(String[] args) throws Exception {
		File config_dir = new File("005_eggautohatch/target/config");
		config_dir.mkdirs();
		Loader.load(ForgeMod.class, config_dir);
		System.out.println("config: " + new File(config_dir, ForgeMod.MODID + ".cfg"));
		World world = new World(DimensionType.OVERWORLD);
		drop_and_expire(world, new ItemStack(new ItemEgg(), 16, 0), 0.5, 64, 0.5);
		System.out.println("16 eggs expired on the ground and hatched " + chickens(world) + " chicks:");
		for(Entity entity : world.field_72996_f) {
			if(entity instanceof EntityChicken) System.out.println("  chick at " + entity.field_70165_t + " " + entity.field_70163_u + " " + entity.field_70161_v
					+ ", growing age " + ((EntityChicken)entity).func_70874_b());
		}
		World pond = new World(DimensionType.OVERWORLD);
		pond.func_175656_a(new BlockPos(0, 64, 0), () -> new MaterialLiquid());
		drop_and_expire(pond, new ItemStack(new ItemEgg(), 16, 0), 0.5, 64, 0.5);
		System.out.println("16 eggs expired in water and hatched " + chickens(pond) + " chicks");
	}
}
