/*
 * Checks the snapshot plugin by loading it into a Server on a temporary folder and dispatching
 * command lines as a sender that records every message. The zfs command behind the plugin keeps
 * datasets and snapshots as directories under the ZFS_ROOT environment variable. Tests create
 * those directories to shape what zfs reports. Dataset names are built from the temporary folder's
 * name, so tests don't see each other's snapshots.
 */
package org.dorlatix.minecraft.snapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

// BukkitPlugin as the stand-in server loads it, with the zfs stand-in on PATH (see pom.xml)
class BukkitPluginTest {
	@TempDir
	File dir;
	/**
	 * Collects each message sent to the sender; run clears it first, so it holds only the last
	 * command's replies.
	 */
	final List<String> said = new ArrayList<String>();
	final Server server = new Server();

	String run(String line) {
		said.clear();
		// This sender grants every permission, so only arguments and zfs results decide the
		// replies.
		server.dispatch(new CommandSender() {
			public void sendMessage(String message) {
				said.add(message);
			}

			public String getName() {
				return "tester";
			}

			public boolean hasPermission(String name) {
				return true;
			}
		}, line);
		// Joins messages with newlines, giving an empty string when nothing was said.
		return String.join("\n", said);
	}

	// Loads the plugin with zfs_snapshot set to the dataset
	void load(String dataset) throws Exception {
		File config = new File(dir, "plugins/snapshot");
		config.mkdirs();
		// Writes a single line with no trailing newline, which replaces any earlier config.
		Files.write(new File(config, "config").toPath(), ("zfs_snapshot=" + dataset).getBytes());
		server.load(dir);
	}

	@Test
	void first_load_writes_template_and_leaves_command_unhandled() throws Exception {
		// Loads with no config written: the plugin writes the template with an empty dataset, and
		// the snapshot command is then not handled.
		server.load(dir);
		assertEquals("zfs_snapshot=\n", new String(Files.readAllBytes(new File(dir, "plugins/snapshot/config").toPath())));
		assertEquals("Unknown command: snapshot", run("snapshot list"));
	}

	@Test
	void take_list_and_drop() throws Exception {
		String dataset = "pool/" + dir.getName();
		new File(System.getenv("ZFS_ROOT"), dataset).mkdirs();
		load(dataset);
		PrintStream out = System.out;
		ByteArrayOutputStream server_out = new ByteArrayOutputStream();
		// Captures the server's own output. The finally block restores System.out even if the
		// assertion fails, so later tests still print.
		System.setOut(new PrintStream(server_out));
		try {
			assertEquals("Prepended 'mc-' to snapshot name", run("snapshot take daily"));
		} finally {
			System.setOut(out);
		}
		// %n matches the line separator println uses. Only the world named world is saved, and the
		// save, sync, player save and broadcast come in that order.
		assertEquals(String.format("[Server] saved world world%n[Broadcast] Synchronized world world%n[Server] saved players%n[Broadcast] Snapshot mc-daily taken%n"), server_out.toString());
		assertEquals(dataset + "@mc-daily", run("snapshot list"));
		assertEquals("Only snapshots with name begin with 'mc-' may dropped", run("snapshot drop daily"));
		assertEquals("Snapshot mc-daily dropped", run("snapshot drop mc-daily"));
		assertEquals("No snapshot found", run("snapshot list"));
		// zfs destroy would read "mc-daily,manual" as two snapshots, the second without the prefix
		new File(System.getenv("ZFS_ROOT"), dataset + "/.zfs/snapshot/manual").mkdirs();
		assertEquals("Failed to drop snapshot:\nsnapshot name can't hold '%' or ','", run("snapshot drop mc-daily,manual"));
		// The listing still shows manual, so the rejected drop destroyed nothing.
		assertEquals(dataset + "@manual", run("snapshot list"));
	}

	@Test
	@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void a_list_longer_than_a_pipe_holds() throws Exception {
		String dataset = "pool/" + dir.getName();
		// 400 snapshots, kept as the zfs stand-in keeps them, with names of over 200 characters
		for(int i = 0; i < 400; i++) new File(System.getenv("ZFS_ROOT"), dataset + "/.zfs/snapshot/mc-" + i + new String(new char[200]).replace('\0', 'x')).mkdirs();
		load(dataset);
		run("snapshot list");
		// One message per snapshot, so every line was read.
		assertEquals(400, said.size());
	}

	@Test
	void usage_and_wrong_subcommands() throws Exception {
		load("pool/usage");
		// A bare snapshot prints all three usages; a wrong argument count prints only that
		// subcommand's usage.
		assertEquals("Usage: snapshot take [mc-]<name>\nUsage: snapshot drop mc-<name>\nUsage: snapshot list", run("snapshot"));
		assertEquals("Usage: snapshot take [mc-]<name>", run("snapshot take"));
		assertEquals("Usage: snapshot drop mc-<name>", run("snapshot drop mc-a mc-b"));
		assertEquals("Invalid subcommand", run("snapshot make daily"));
	}

	@Test
	void zfs_failures_reach_the_sender() throws Exception {
		// The dataset missing is never created, so every zfs call fails and its error follows the
		// plugin's message on the next line.
		load("missing");
		String missing = "\ncannot open 'missing': dataset does not exist";
		// The mc- prefix is reported before zfs is run, so that message comes first even when zfs
		// fails.
		assertEquals("Prepended 'mc-' to snapshot name\nFailed to take snapshot:" + missing, run("snapshot take daily"));
		assertEquals("Failed to drop snapshot:" + missing, run("snapshot drop mc-daily"));
		assertEquals("Failed to get list of snapshots:" + missing, run("snapshot list"));
	}
}
