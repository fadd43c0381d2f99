// Stand-in for Minecraft's ChickenEntity: 4 health, and goals to panic (1) and to be tempted (3).
package net.minecraft.entity.passive;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.world.World;

public class ChickenEntity extends CreatureEntity {
	public ChickenEntity(World world) {
		super(world, 0.4f, 0.7f, 4);
		field_70714_bg.func_75776_a(1, new PanicGoal());
		field_70714_bg.func_75776_a(3, new TemptGoal());
	}
}
