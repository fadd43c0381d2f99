// Stand-in for Minecraft 1.12.2's DimensionType: the three vanilla dimensions.
package net.minecraft.world;

public enum DimensionType {
	OVERWORLD(0, "overworld"),
	NETHER(-1, "the_nether"),
	THE_END(1, "the_end");

	private final int id;
	private final String name;

	DimensionType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int func_186068_a() {
		return id;
	}

	public String func_186065_b() {
		return name;
	}

	// byName: throws here, in DimensionType, for an unknown name.
	public static DimensionType func_193417_a(String name) {
		for(DimensionType type : values()) {
			if(type.name.equals(name)) return type;
		}
		throw new IllegalArgumentException("Invalid dimension " + name);
	}
}
