// Stand-in for Bukkit's JavaPlugin, the base of a plugin's main class. The stand-in Server hands
// it its server, name, data folder and the commands of its plugin.yml before onLoad.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private Server server;
	private Logger logger;
	private File data_folder;
	private Map<String, PluginCommand> commands;

	public final void init(Server server, String name, File data_folder, Map<String, PluginCommand> commands) {
		this.server = server;
		logger = Logger.getLogger(name);
		this.data_folder = data_folder;
		this.commands = commands;
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public final Server getServer() {
		return server;
	}

	public final Logger getLogger() {
		return logger;
	}

	public final File getDataFolder() {
		return data_folder;
	}

	// null for a command that plugin.yml does not declare
	public final PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
