/*
 * An EntityAIBase task that lets a creature pick a nearby player as a target when that player
 * looks almost straight at it. func_75250_a gives up if current_attack_target is set and passes
 * func_70089_S, then finds a player within max_staring_distance, checks that the player can see
 * the creature, and tests the look angle. The player it finds is kept in the player field for
 * func_75249_e, which passes it to func_70624_b.
 */
package org.dorlatix.minecraft.aggressivechickens;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.Vec3d;

public
class AngryWhenBeingStaredByPlayerTask
extends EntityAIBase
{
private EntityCreature creature;
private double max_staring_distance;

private EntityPlayer player;

public
AngryWhenBeingStaredByPlayerTask(EntityCreature creature, double max_staring_distance)
{
	this.creature = creature;
	this.max_staring_distance = max_staring_distance;
}

@Override
public
boolean func_75250_a()
{
	EntityLivingBase current_attack_target = creature.func_70638_az();
	if (current_attack_target != null && current_attack_target.func_70089_S()) {
		return false;
	}

	this.player = creature.field_70170_p.func_184142_a(this.creature,
		max_staring_distance, max_staring_distance);

	if (player == null) {
		return false;
	}

	if (!player.func_70685_l(creature)) {
		return false;
	}

	// Worked threshold for the test below: with func_72433_c() at 5 it is 1 - 0.025 / 5 = 0.995,
	// and at 16 it is 0.9984375.
	Vec3d player_look = player.func_70676_i(1.0f).func_72432_b();

	// The x and z parts are creature minus player, so diff_vec points from the player toward the
	// creature.
	Vec3d diff_vec = new Vec3d(
		creature.field_70165_t - player.field_70165_t,
		creature.func_174813_aQ().field_72338_b
			+ creature.func_70047_e()
			- (player.field_70163_u + player.func_70047_e()),
		creature.field_70161_v - player.field_70161_v);

	// The player is staring when the look direction nearly matches the direction to the creature;
	// the tolerance shrinks with distance.
	return player_look.func_72430_b(diff_vec.func_72432_b()) > 1.0 - 0.025 / diff_vec.func_72433_c();
}

@Override
public
void func_75249_e()
{
	// This relies on the player that func_75250_a stored; if func_70089_S is now false for that
	// player, the creature is left unchanged.
	if (!player.func_70089_S()) {
		return;
	}
	creature.func_70624_b(player);
}


}
