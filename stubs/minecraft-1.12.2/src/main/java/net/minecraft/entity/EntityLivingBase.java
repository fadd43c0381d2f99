// Stand-in for Minecraft 1.12.2's EntityLivingBase: health, attributes and death.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class EntityLivingBase extends Entity {
	private final float max_health;
	private float health;
	private int idle_time;
	private final AbstractAttributeMap attributes = new AbstractAttributeMap();

	public EntityLivingBase(World world, float max_health) {
		super(world);
		this.max_health = max_health;
		health = max_health;
	}

	public float func_110138_aP() {
		return max_health;
	}

	public float func_110143_aJ() {
		return health;
	}

	public int func_70654_ax() {
		return idle_time;
	}

	public AbstractAttributeMap func_110140_aT() {
		return attributes;
	}

	public IAttributeInstance func_110148_a(IAttribute attribute) {
		return attributes.func_111151_a(attribute);
	}

	// swingArm: only an animation in the game.
	public void func_184609_a(EnumHand hand) {
	}

	// canEntityBeSeen: the stand-in world has no blocks that hide an entity.
	public boolean func_70685_l(Entity entity) {
		return entity.field_70170_p == field_70170_p;
	}

	@Override
	public boolean func_70089_S() {
		return super.func_70089_S() && health > 0;
	}

	// attackEntityFrom: takes health; at 0 the entity dies and Forge posts LivingDeathEvent.
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if(!func_70089_S()) return false;
		health = Math.max(health - amount, 0);
		if(health == 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
		return true;
	}
}
