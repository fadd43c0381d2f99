/*
 * Exposes a "snapshot" command with take, drop and list subcommands that work on snapshots of one
 * ZFS dataset. onLoad runs first. It reads the zfs_snapshot property from a properties file named
 * "config" in the plugin data folder, and creates a ZFSSnapshot only when that value is non-empty.
 * onEnable registers this class as the command's executor only when that object exists. Before a
 * take, the command saves auto-saving worlds and player data so the files on disk are current when
 * the snapshot is made.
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
	private Snapshot snapshot;

	@Override
	public boolean onCommand(CommandSender sender,
			Command command, String label, String[] args) {
		// Returning false with no arguments lets Bukkit reply with the command's usage text.
		if(args.length < 1) return false;
		if(args[0].equals("take")) {
			if(args.length != 2) {
				sender.sendMessage("Usage: snapshot take [mc-]<name>");
				return true;
			}
			String snap_name = args[1];
			// Take adds the prefix, so "backup" becomes "mc-backup". Drop accepts only prefixed
			// names, so snapshots made here can always be dropped here.
			if(!snap_name.startsWith("mc-")) {
				snap_name = "mc-" + snap_name;
				sender.sendMessage("Prepended 'mc-' to snapshot name");
			}
			Server server = getServer();
			List<World> worlds = server.getWorlds();
			getLogger().info(String.format("%d worlds", worlds.size()));
			// Flush auto-saved worlds and player data to disk before snapshotting
			for(World world : worlds) {
				// Worlds with auto-save turned off are not saved, so their snapshot holds whatever
				// was last written to disk.
				if(!world.isAutoSave()) continue;
				world.save();
				server.broadcastMessage("Synchronized world " + world.getName());
			}
			server.savePlayers();
			// A backend failure is logged with the sender, exception class and message, and also
			// shown to the sender. Returning true keeps Bukkit from adding usage text.
			try {
				snapshot.take(snap_name);
			} catch(Exception e) {
				getLogger().warning(String.format("Failed to take snapshot %s, requested by %s, due to %s: %s", snap_name, sender.getName(), e.getClass().getName(), e.getMessage()));
				sender.sendMessage("Failed to take snapshot:\n" + e.getMessage());
				return true;
			}
			getLogger().info(String.format("Snapshot %s taken by %s", snap_name, sender.getName()));
			server.broadcastMessage(String.format("Snapshot %s taken", snap_name));
			return true;
		}
		if(args[0].equals("drop")) {
			if(args.length != 2) {
				sender.sendMessage("Usage: snapshot drop mc-<name>");
				return true;
			}
			String snap_name = args[1];
			// Unlike take, drop refuses an unprefixed name instead of adding the prefix. This
			// keeps drop to snapshots named the way take names them.
			if(!snap_name.startsWith("mc-")) {
				sender.sendMessage("Only snapshots with name begin with 'mc-' may dropped");
				return true;
			}
			try {
				snapshot.drop(snap_name);
			} catch(Exception e) {
				getLogger().warning(String.format("Failed to drop snapshot %s, requested by %s, due to %s: %s", snap_name, sender.getName(), e.getClass().getName(), e.getMessage()));
				sender.sendMessage("Failed to drop snapshot:\n" + e.getMessage());
				return true;
			}
			getLogger().info(String.format("Snapshot %s dropped by %s", snap_name, sender.getName()));
			sender.sendMessage(String.format("Snapshot %s dropped", snap_name));
			return true;
		}
		if(args[0].equals("list")) {
			Collection<String> snap_list;
			try {
				snap_list = snapshot.list();
			} catch(Exception e) {
				sender.sendMessage("Failed to get list of snapshots:\n" + e.getMessage());
				return true;
			}
			// Each snapshot name is sent as its own message.
			if(snap_list.isEmpty()) sender.sendMessage("No snapshot found");
			else for(String snap : snap_list) {
				sender.sendMessage(snap);
			}
			return true;
		}
		sender.sendMessage("Invalid subcommand");
		return true;
	}

	@Override
	public void onLoad() {
		Logger logger = getLogger();
		File data_dir = getDataFolder();
		// The mkdir result is not checked. If the folder already exists, the config file is read
		// from it as usual.
		data_dir.mkdir();
		File config_file = new File(data_dir, "config");
		FileInputStream fis;
		try {
			// If the file is missing, a stub holding an empty value is written and loading stops
			// with snapshot left null.
			fis = new FileInputStream(config_file);
		} catch(FileNotFoundException e) {
			FileWriter writer = null;
			try {
				writer = new FileWriter(config_file);
				writer.write("zfs_snapshot=\n");
			} catch(IOException e1) {
				logger.log(Level.SEVERE, "failed to create configuration file", e1);
				return;
			} finally {
				if(writer != null) try {
					writer.close();
				} catch(IOException e1) {
					e1.printStackTrace();
				}
			}
			logger.warning(String.format("a new empty configuration file '%s' has been created, please set zfs_dataset property in it to enable snapshot management command", config_file));
			return;
		}
		Properties config = new Properties();
		try {
			// If loading fails, only a warning is logged. The properties stay empty, so the
			// dataset check below stops setup.
			config.load(fis);
		} catch (IOException e) {
			logger.log(Level.WARNING, "failed to load configuration file", e);
		}
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String dataset_name = config.getProperty("zfs_snapshot");
		// A missing or empty property leaves snapshot null, and onEnable then skips registering
		// the executor.
		if(dataset_name == null || dataset_name.isEmpty()) {
			logger.warning("snapshot management command unavailable due to config zfs_dataset is not set");
			return;
		}
		snapshot = new ZFSSnapshot(dataset_name);
	}

	@Override
	public void onEnable() {
		if(snapshot == null) return;
		getCommand("snapshot").setExecutor(this);
	}
}
