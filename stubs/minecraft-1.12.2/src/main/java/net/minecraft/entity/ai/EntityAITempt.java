// Stand-in for Minecraft 1.12.2's EntityAITempt: following needs movement, which the stand-in
// world has not.
package net.minecraft.entity.ai;

public class EntityAITempt extends EntityAIBase {
	@Override
	public boolean func_75250_a() {
		return false;
	}
}
