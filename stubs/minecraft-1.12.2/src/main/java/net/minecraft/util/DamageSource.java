// Stand-in for Minecraft 1.12.2's DamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class DamageSource {
	private final Entity source;

	private DamageSource(Entity source) {
		this.source = source;
	}

	public static DamageSource func_76358_a(EntityLivingBase mob) {
		// The damage type is not kept.
		return new DamageSource(mob);
	}

	public Entity func_76346_g() {
		return source;
	}
}
