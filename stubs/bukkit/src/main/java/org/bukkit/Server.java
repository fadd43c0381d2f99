// Stand-in for the Bukkit server, the host program (not rebuilt here): main loads the plugin that
// plugin.yml names, as the host does, and runs each line of standard input as a console command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<World> worlds = Arrays.asList(new World("world", true), new World("world_nether", false));
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public List<World> getWorlds() {
		return worlds;
	}

	public void broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
	}

	public void savePlayers() {
		System.out.println("[Server] saved players");
	}

	// Creates the main class of plugin.yml with the data folder <dir>/plugins/<name>, then calls
	// onLoad and onEnable.
	@SuppressWarnings("unchecked")
	public void load(File dir) throws Exception {
		Map<String, Object> yml = (Map<String, Object>)new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>)yml.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			commands.put(entry.getKey(), new PluginCommand((String)entry.getValue().get("usage")));
		}
		String name = (String)yml.get("name");
		File plugins = new File(dir, "plugins");
		plugins.mkdirs();
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)yml.get("main")).newInstance();
		plugin.init(this, name, new File(plugins, name), commands);
		plugin.onLoad();
		plugin.onEnable();
	}

	// Runs one command line as the sender: "<command> <args...>"
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = commands.get(words[0]);
		if(command == null) command = new PluginCommand(null);
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	// args: the server folder (default: the current one)
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server();
		server.load(new File(args.length > 0 ? args[0] : "."));
		// The console has every permission
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public String getName() {
				return "CONSOLE";
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null) {
			if(!line.trim().isEmpty()) server.dispatch(console, line);
		}
	}
}
