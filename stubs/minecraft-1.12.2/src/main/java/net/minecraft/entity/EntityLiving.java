// Stand-in for Minecraft 1.12.2's EntityLiving: AI tasks and the attack target.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
	public final EntityAITasks field_70714_bg = new EntityAITasks();
	public final EntityAITasks field_70715_bh = new EntityAITasks();
	private EntityLivingBase attack_target;

	public EntityLiving(World world, float max_health) {
		super(world, max_health);
	}

	public EntityLivingBase func_70638_az() {
		return attack_target;
	}

	/**
	 * Unlike Forge's, this posts no LivingSetAttackTargetEvent.
	 */
	public void func_70624_b(EntityLivingBase target) {
		attack_target = target;
	}
}
