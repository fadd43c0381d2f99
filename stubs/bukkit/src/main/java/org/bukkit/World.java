// Stand-in for Bukkit's World: a world that the stand-in server has loaded.
package org.bukkit;

public class World {
	private final String name;
	private final boolean auto_save;

	World(String name, boolean auto_save) {
		this.name = name;
		this.auto_save = auto_save;
	}

	public String getName() {
		return name;
	}

	public boolean isAutoSave() {
		return auto_save;
	}

	public void save() {
		System.out.println("[Server] saved world " + name);
	}
}
