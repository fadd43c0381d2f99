// Stand-in for Minecraft 1.12.2's EntityChicken: it panics and is tempted as the game's does,
// and has no attack damage.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.world.World;

public class EntityChicken extends EntityAgeable {
	public EntityChicken(World world) {
		super(world, 4);
		field_70130_N = 0.4f;
		field_70131_O = 0.7f;
		field_70714_bg.func_75776_a(1, new EntityAIPanic());
		field_70714_bg.func_75776_a(3, new EntityAITempt());
	}
}
