// The start: does Forge 1.14's part for the mod in a stand-in game. It constructs ForgeMod with its
// loading context active, posts common setup on the mod event bus, then plays a few moments of a
// world and prints what happened. The argument is the game folder; its config/ holds the mod's toml.
package org.dorlatix.minecraft.aggressivechickens;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Start {
	// A new game: the mod is constructed and set up as Forge does it.
	public static void load(Path game_dir) throws Exception {
		MinecraftForge.EVENT_BUS = new IEventBus();
		final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(game_dir);
		context.construct(ForgeMod.class);
		context.getModEventBus().post(new FMLCommonSetupEvent());
	}
	public static <T extends Entity> T spawn(World world, T entity, double x, double z) {
		entity.func_70012_b(x, 64, z, 0, 0);
		world.func_72838_d(entity);
		return entity;
	}
	// Turns the player's eyes to the entity's eyes.
	public static void look_at(PlayerEntity player, Entity entity) {
		final double dx = entity.field_70165_t - player.field_70165_t, dz = entity.field_70161_v - player.field_70161_v;
		final double dy = entity.field_70163_u + entity.func_70047_e() - player.field_70163_u - player.func_70047_e();
		player.field_70177_z = (float)Math.toDegrees(Math.atan2(-dx, dz));
		player.field_70125_A = (float)Math.toDegrees(-Math.atan2(dy, Math.hypot(dx, dz)));
	}
	private static String target(MobEntity mob) {
		final LivingEntity target = mob.func_70638_az();
		return target == null ? "nobody" : target.getClass().getSimpleName();
	}
	private static void ticks(World world, int count) {
		for(int i = 0; i < count; i++)
			world.tick();
	}

	public static void main(String[] args) throws Exception {
		final Path config = Paths.get(args[0], "config", ForgeMod.MODID + "-common.toml");
		if(!Files.exists(config)) {
			// The first start turns staring on; the host writes the other values with their defaults.
			Files.createDirectories(config.getParent());
			Files.write(config, "AngryWhenBeingStaredByPlayer = true\n".getBytes());
		}
		load(Paths.get(args[0]));
		System.out.println("config: " + config);
		final World world = new World(false);
		final PlayerEntity player = spawn(world, new PlayerEntity(world), 0, 0);
		final ChickenEntity killed = spawn(world, new ChickenEntity(world), 2, 0);
		final ChickenEntity near = spawn(world, new ChickenEntity(world), 0, 1);
		final ChickenEntity mid = spawn(world, new ChickenEntity(world), 8, 8);
		final ChickenEntity far = spawn(world, new ChickenEntity(world), 40, 0);
		System.out.println("a chicken joins with goals " + near.field_70714_bg + ", target goals " + near.field_70715_bh
				+ ", attack damage " + near.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e()
				+ ", follow range " + near.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e());
		killed.func_70097_a(DamageSource.func_76358_a(player), 10);
		System.out.println("the player kills a chicken; the chickens 2, 10 and 38 blocks from it target "
				+ target(near) + ", " + target(mid) + ", " + target(far));
		ticks(world, 1);
		System.out.print("the chicken next to the player attacks: player health " + player.func_110143_aJ());
		ticks(world, 19);
		System.out.print(", 19 ticks later " + player.func_110143_aJ());
		ticks(world, 1);
		System.out.println(", 20 ticks later " + player.func_110143_aJ());
		final ChickenEntity stared = spawn(world, new ChickenEntity(world), 0, -6);
		ticks(world, 1);
		System.out.print("a chicken behind the player targets " + target(stared));
		look_at(player, stared);
		ticks(world, 1);
		System.out.println("; once the player stares at it, " + target(stared));
	}
}
