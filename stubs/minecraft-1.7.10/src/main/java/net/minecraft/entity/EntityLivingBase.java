// Stand-in for Minecraft 1.7.10's EntityLivingBase: health, attributes and a random source. Damage
// takes health; a death posts LivingDeathEvent.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class EntityLivingBase extends Entity {
	protected float health = 20;
	private final BaseAttributeMap attributes = new BaseAttributeMap();
	private final Random random = new Random();

	public EntityLivingBase(World world) {
		super(world);
	}

	public BaseAttributeMap func_110140_aT() {
		return attributes;
	}

	public IAttributeInstance func_110148_a(IAttribute attribute) {
		return attributes.func_111151_a(attribute);
	}

	public Random func_70681_au() {
		return random;
	}

	public float func_110143_aJ() {
		return health;
	}

	public boolean func_70089_S() {
		return health > 0;
	}

	// A plain living entity strikes no one.
	public boolean func_70652_k(Entity target) {
		return false;
	}

	// This stand-in's world holds no solid blocks, so nothing blocks the view.
	public boolean func_70685_l(Entity entity) {
		return true;
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if(!func_70089_S()) return false;
		health -= amount;
		if(health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
		return true;
	}
}
