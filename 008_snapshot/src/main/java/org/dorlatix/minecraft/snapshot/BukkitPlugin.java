/*
 * Loads a properties file when the plugin loads, builds a ZFSSnapshot backend from its
 * zfs_snapshot value, and binds the snapshot command in onEnable only if that backend exists. The
 * snapshot field is the state the three methods share: onLoad sets it and onEnable and onCommand
 * read it. The command handles the take, drop and list subcommands, each behind its own
 * permission, and passes the work to the backend. Before take runs, worlds and players are saved
 * so the disk holds current state. Backend exceptions are caught, logged and reported to the
 * sender.
 */
package org.dorlatix.minecraft.snapshot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class BukkitPlugin extends JavaPlugin implements CommandExecutor {
	/**
	 * Set only by onLoad when the config names a dataset; otherwise it stays null and the command
	 * is never bound.
	 */
	private Snapshot snapshot;

	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		// With no subcommand, returning false makes Bukkit show the command's usage; every other
		// path returns true.
		if (args.length < 1) {
			return false;
		}
		if (args[0].equals("take")) {
			if (!sender.hasPermission("dorlatix.snapshot.take")) {
				sender.sendMessage("Permission denied");
				return true;
			}
			if (args.length != 2) {
				sender.sendMessage("Usage: snapshot take [mc-]<name>");
				return true;
			}
			String name = args[1];
			// The prefix is added here so that drop, which accepts only names starting with "mc-",
			// can remove any snapshot taken this way; for example, "backup" becomes "mc-backup".
			if (!name.startsWith("mc-")) {
				name = "mc-" + name;
				sender.sendMessage("Prepended 'mc-' to snapshot name");
			}
			Server server = getServer();
			List<World> worlds = server.getWorlds();
			getLogger().info(String.format("%d worlds", worlds.size()));
			// Worlds with autosave off are skipped and not saved, so their unsaved changes are
			// left out of the snapshot.
			for (World world : worlds) {
				if (!world.isAutoSave()) {
					continue;
				}
				world.save();
				server.broadcastMessage("Synchronized world " + world.getName());
			}
			server.savePlayers();
			try {
				snapshot.take(name);
			} catch (Exception e) {
				getLogger().warning(String.format("Failed to take snapshot %s, requested by %s, due to %s: %s", name, sender.getName(), e.getClass().getName(), e.getMessage()));
				sender.sendMessage("Failed to take snapshot:\n" + e.getMessage());
				return true;
			}
			getLogger().info(String.format("Snapshot %s taken by %s", name, sender.getName()));
			server.broadcastMessage(String.format("Snapshot %s taken", name));
			return true;
		} else if (args[0].equals("drop")) {
			if (!sender.hasPermission("dorlatix.snapshot.drop")) {
				sender.sendMessage("Permission denied");
				return true;
			}
			if (args.length != 2) {
				sender.sendMessage("Usage: snapshot drop mc-<name>");
				return true;
			}
			String name = args[1];
			// This limits drop to snapshots named the way take names them.
			if (!name.startsWith("mc-")) {
				sender.sendMessage("Only snapshots with name begin with 'mc-' may dropped");
				return true;
			}
			try {
				snapshot.drop(name);
			} catch (Exception e) {
				getLogger().warning(String.format("Failed to drop snapshot %s, requested by %s, due to %s: %s", name, sender.getName(), e.getClass().getName(), e.getMessage()));
				sender.sendMessage("Failed to drop snapshot:\n" + e.getMessage());
				return true;
			}
			getLogger().info(String.format("Snapshot %s dropped by %s", name, sender.getName()));
			sender.sendMessage(String.format("Snapshot %s dropped", name));
			return true;
		} else if (args[0].equals("list")) {
			if (!sender.hasPermission("dorlatix.snapshot.list")) {
				sender.sendMessage("Permission denied");
				return true;
			}
			// Arguments after "list" are ignored.
			Collection<String> snapshots;
			try {
				snapshots = snapshot.list();
			} catch (Exception e) {
				sender.sendMessage("Failed to get list of snapshots:\n" + e.getMessage());
				return true;
			}
			if (snapshots.isEmpty()) {
				sender.sendMessage("No snapshot found");
			} else {
				for (String name : snapshots) {
					sender.sendMessage(name);
				}
			}
			return true;
		}
		sender.sendMessage("Invalid subcommand");
		return true;
	}

	@Override
	public void onLoad() {
		final Logger logger = getLogger();
		File data_dir = getDataFolder();
		// The result is ignored, so a folder that already exists is not an error.
		data_dir.mkdir();
		File config_file = new File(data_dir, "config");
		try {
			// A missing config file goes to the FileNotFoundException branch, which writes a
			// template and leaves snapshot null.
			FileInputStream config_is = new FileInputStream(config_file);
			Properties cfg = new Properties();
			try {
				// If loading fails, cfg stays empty, zfs_snapshot comes back null, and the method
				// returns below with no backend.
				cfg.load(config_is);
			} catch (IOException e) {
				logger.log(Level.WARNING, "failed to load configuration file", e);
			}
			try {
				config_is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			final String zfs_snapshot = cfg.getProperty("zfs_snapshot");
			if (zfs_snapshot == null || zfs_snapshot.isEmpty()) {
				logger.warning("snapshot management command unavailable due to config zfs_dataset is not set");
				return;
			}
			snapshot = new ZFSSnapshot(zfs_snapshot);
			final String recursive = cfg.getProperty("recursive");
			// With the key absent the backend's default is kept; any value other than "true" in
			// any letter case sets it to false.
			if (recursive != null) {
				snapshot.set_recursive(Boolean.parseBoolean(recursive));
			}
		} catch (FileNotFoundException e) {
			FileWriter writer = null;
			try {
				writer = new FileWriter(config_file);
				writer.write("zfs_snapshot=\nrecursive=false\n");
			} catch (IOException e1) {
				logger.log(Level.SEVERE, "failed to create configuration file", e1);
				return;
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			// The config is read only in onLoad, so the filled-in file takes effect at the next
			// load.
			logger.warning(String.format("a new empty configuration file '%s' has been created, please set zfs_dataset property in it to enable snapshot management command", config_file));
			return;
		}
	}

	@Override
	public void onEnable() {
		// onLoad runs first, so null here means no backend was configured.
		if (snapshot == null) {
			return;
		}
		getCommand("snapshot").setExecutor(this);
	}
}
