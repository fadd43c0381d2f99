/*
 * Turns a creature hostile toward a player who looks almost directly at it from within a set
 * distance. The should-execute method runs only while the creature has no live target. It caches
 * the player it found in a field, and the start method then reads that field. The start method
 * relies on that order: called first, it would find the field still null.
 */
package org.dorlatix.minecraft.aggressivechickens;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Vec3;

public class AngryWhenBeingStaredByPlayerTask extends EntityAIBase {
	private EntityCreature creature;
	private double max_staring_distance;
	private EntityPlayer player;

	public AngryWhenBeingStaredByPlayerTask(EntityCreature creature, double max_staring_distance) {
		this.creature = creature;
		this.max_staring_distance = max_staring_distance;
	}

	@Override
	public boolean func_75250_a() {
		EntityLivingBase current_attack_target;
		if(((current_attack_target = creature.func_70638_az()) == null) || (current_attack_target.func_70089_S() == false)) {
			player = creature.field_70170_p.func_72856_b(creature, max_staring_distance);
			if(player == null) return false;
			// A player who fails this check against the creature disqualifies the task.
			if(!player.func_70685_l(creature)) {
				return false;
			}else{
				Vec3 player_look = player.func_70676_i(1.0f).func_72432_b();
				// Points from the player to the creature; its length scales the tolerance on the
				// next line.
				Vec3 diff_vec = Vec3.func_72443_a(creature.field_70165_t - player.field_70165_t, creature.field_70121_D.field_72338_b + creature.field_70131_O / 2 - (player.field_70163_u + player.func_70047_e()), creature.field_70161_v - player.field_70161_v);
				// Compares the cosine between the look direction and the direction to the creature
				// with 1 - 0.025/distance. At distance 5 the threshold is 0.995, about 5.7
				// degrees; at distance 1 it is 0.975, about 12.8 degrees. The farther the
				// creature, the more precisely the player must look at it.
				return player_look.func_72430_b(diff_vec.func_72432_b()) > 1 - 0.025 / diff_vec.func_72433_c();
			}
		}else{
			return false;
		}
	}

	@Override
	public void func_75249_e() {
		// The cached player may have died between the check and the start, so a dead player is not
		// targeted.
		if(!player.func_70089_S()) return;
		creature.func_70624_b(player);
	}
}
