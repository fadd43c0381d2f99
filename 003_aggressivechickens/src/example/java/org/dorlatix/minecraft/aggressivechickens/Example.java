package org.dorlatix.minecraft.aggressivechickens;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/**
 * The start: does the host's part. Loads the mod as FML does, then plays a few moments of a world
 * through the stand-in and prints what happened.
 */
public
class Example
{
static
<T extends Entity> T spawn(World world, T entity, double x, double y, double z)
{
	entity.func_70012_b(x, y, z, 0, 0);
	world.func_72838_d(entity);
	return entity;
}

// One server tick of the AI of every living chicken.
static
void tick(World world)
{
	for(Entity entity : new ArrayList<>(world.field_72996_f)) {
		if(entity instanceof EntityChicken && entity.func_70089_S()) {
			((EntityChicken)entity).field_70714_bg.func_75774_a();
		}
	}
}

// Turns the player's eyes to the entity's eyes.
static
void look_at(EntityPlayer player, Entity entity)
{
	double dx = entity.field_70165_t - player.field_70165_t;
	double dy = entity.field_70163_u + entity.func_70047_e() - player.field_70163_u - player.func_70047_e();
	double dz = entity.field_70161_v - player.field_70161_v;
	player.field_70177_z = (float)Math.toDegrees(Math.atan2(-dx, dz));
	player.field_70125_A = (float)Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
}

static
String target_of(EntityChicken chicken)
{
	EntityLivingBase target = chicken.func_70638_az();
	return target == null ? "nobody" : target.func_70005_c_();
}

public static
void main(String[] args) throws Exception
{
	File config_dir = new File("003_aggressivechickens/target/config");
	File config_file = new File(config_dir, ForgeMod.MODID + ".cfg");
	// The first start turns staring anger on; the mod writes the other defaults.
	if(config_dir.mkdirs()) {
		Files.write(config_file.toPath(), "AggressiveChicken.AngryWhenBeingStaredByPlayer=true\n".getBytes());
	}
	Loader.load(ForgeMod.class, config_dir);
	System.out.println("config: " + config_file);

	World world = new World(DimensionType.OVERWORLD);
	EntityPlayer player = spawn(world, new EntityPlayer(world, "Steve"), 0, 64, 0);
	EntityChicken near = spawn(world, new EntityChicken(world), 1, 64, 0);
	EntityChicken victim = spawn(world, new EntityChicken(world), 3, 64, 0);
	EntityChicken far = spawn(world, new EntityChicken(world), -15, 64, 0);
	List<String> tasks = new ArrayList<>();
	for(EntityAITasks.EntityAITaskEntry entry : near.field_70714_bg.field_75782_a) {
		tasks.add(entry.field_75733_a.getClass().getSimpleName());
	}
	System.out.println("a chicken joins: attack damage "
		+ near.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() + ", tasks " + tasks);

	victim.func_70097_a(DamageSource.func_76358_a(player), 4);
	System.out.println("Steve kills the chicken 3 blocks away: the one beside him targets " + target_of(near)
		+ ", the one 15 blocks away targets " + target_of(far));

	look_at(player, far);
	tick(world);
	System.out.println("Steve stares at the far chicken: it targets " + target_of(far)
		+ "; the chicken beside him targets " + target_of(near) + ", his health " + player.func_110143_aJ());

	// A minute of game time at most: with revenge off the chicken beside him never goes for him.
	int ticks = 1;
	for(; player.func_70089_S() && ticks < 1200; ticks++) {
		tick(world);
	}
	if(player.func_70089_S()) {
		System.out.println("after " + ticks + " ticks Steve is still alive, health " + player.func_110143_aJ());
	} else {
		System.out.println("after " + ticks + " ticks Steve is dead, health " + player.func_110143_aJ()
			+ "; the chicken that killed him targets " + target_of(near));
	}
}


}
