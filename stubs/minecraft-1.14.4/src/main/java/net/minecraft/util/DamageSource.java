// Stand-in for Minecraft's DamageSource: only the entity that caused the damage.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;

public class DamageSource {
	private final Entity true_source;

	private DamageSource(Entity true_source) {
		this.true_source = true_source;
	}
	public static DamageSource func_76358_a(LivingEntity mob) {
		return new DamageSource(mob);
	}
	public Entity func_76346_g() {
		return true_source;
	}
}
