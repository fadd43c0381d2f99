/*
 * Makes a creature target a player who is looking at it. func_75250_a stops early while the
 * creature already has a live target. Otherwise it asks the world for a player within
 * max_staring_distance and checks func_70685_l against the creature. It then compares that
 * player's look vector with the player-to-creature offset. The player it finds stays in a field,
 * and func_75249_e reads that field to set the target.
 */
package org.dorlatix.minecraft.aggressivechickens;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.Vec3d;

public class AngryWhenBeingStaredByPlayerGoal extends Goal {
	private CreatureEntity creature;
	private double max_staring_distance;
	private PlayerEntity player;

	public AngryWhenBeingStaredByPlayerGoal(CreatureEntity creature, double max_staring_distance) {
		this.creature = creature;
		this.max_staring_distance = max_staring_distance;
	}
	@Override
	public boolean func_75250_a() {
		LivingEntity current_attack_target = creature.func_70638_az();
		if(current_attack_target != null && current_attack_target.func_70089_S())
			return false;
		player = creature.field_70170_p.func_217362_a(creature, max_staring_distance);
		if(player == null)
			return false;
		if(!player.func_70685_l(creature))
			return false;
		final Vec3d player_look = player.func_70676_i(1.0f).func_72432_b();
		// The offset runs from the player to the creature, eye height to eye height. The check
		// below needs a value above 1 minus 0.025 divided by func_72433_c of this offset, so 5
		// gives a bar of 0.995 and 0.5 gives 0.95.
		final Vec3d diff_vec = new Vec3d(
			creature.field_70165_t - player.field_70165_t,
			(creature.func_174813_aQ().field_72338_b + creature.func_70047_e()) - (player.field_70163_u + player.func_70047_e()),
			creature.field_70161_v - player.field_70161_v);
		// Is target being stared?
		return player_look.func_72430_b(diff_vec.func_72432_b()) > 1 - (0.025 / diff_vec.func_72433_c());
	}
	@Override
	public void func_75249_e() {
		// This reads the player stored by the last func_75250_a call, so it depends on that method
		// running first.
		if(!player.func_70089_S())
			return;
		creature.func_70624_b(player);
	}
}
