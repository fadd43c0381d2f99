// Stand-in for Minecraft 1.7.10's EntityLiving: AI tasks, attack target, navigator, look helper.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
	public final EntityAITasks field_70714_bg = new EntityAITasks();
	public final EntityAITasks field_70715_bh = new EntityAITasks();
	private final PathNavigate navigator = new PathNavigate();
	private final EntityLookHelper look_helper = new EntityLookHelper();
	private EntityLivingBase attack_target;

	public EntityLiving(World world) {
		super(world);
	}

	public EntityLivingBase func_70638_az() {
		return attack_target;
	}

	/**
	 * Only stores the target; Forge's EntityLiving also posts LivingSetAttackTargetEvent.
	 */
	public void func_70624_b(EntityLivingBase target) {
		attack_target = target;
	}

	public PathNavigate func_70661_as() {
		return navigator;
	}

	public EntityLookHelper func_70671_ap() {
		return look_helper;
	}
}
