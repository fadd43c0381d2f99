// Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml, run by the executor that
// the plugin sets.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// A command with no executor is unknown; a false return shows the usage from plugin.yml.
	public void execute(CommandSender sender, String label, String[] args) {
		if(executor == null) sender.sendMessage("Unknown command: " + label);
		else if(!executor.onCommand(sender, this, label, args)) sender.sendMessage(usage);
	}
}
