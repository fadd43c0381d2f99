// Stand-in for Minecraft's LivingEntity: damage takes health, and a death posts LivingDeathEvent.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
	private final AbstractAttributeMap attributes = new AbstractAttributeMap();
	private float health;

	public LivingEntity(World world, float width, float height, float health) {
		super(world, width, height);
		this.health = health;
	}
	public float func_110143_aJ() {
		return health;
	}
	public boolean func_70089_S() {
		return health > 0;
	}
	/**
	 * Takes the whole amount at once, with no armor, hurt cooldown or LivingAttackEvent as in
	 * Minecraft and Forge.
	 */
	public boolean func_70097_a(DamageSource source, float amount) {
		if(!func_70089_S())
			return false;
		health -= amount;
		if(!func_70089_S())
			MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
		return true;
	}
	// The stand-in world has no blocks to hide behind.
	public boolean func_70685_l(Entity entity) {
		return true;
	}
	/**
	 * Does nothing here, whereas Minecraft starts the arm swing.
	 */
	public void func_184609_a(Hand hand) {
	}
	public AbstractAttributeMap func_110140_aT() {
		return attributes;
	}
	public IAttributeInstance func_110148_a(String attribute) {
		return attributes.func_111151_a(attribute);
	}
}
