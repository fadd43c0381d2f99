/*
 * Checks the snapshot plugin, loaded into a Server on a temporary folder, through commands from a
 * sender that records its messages and lacks one chosen permission. Config lines beyond the
 * dataset are passed as text to load. Datasets live as directories under ZFS_ROOT, and the helper
 * dataset gives each test its own dataset with a child below it. The tests cover taking, listing
 * and dropping, zfs failures, the permission per subcommand and the recursive option.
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
import org.junit.jupiter.api.io.TempDir;

// BukkitPlugin as the stand-in server loads it, with the zfs stand-in on PATH (see pom.xml)
class BukkitPluginTest {
	@TempDir
	File dir;
	final List<String> said = new ArrayList<String>();
	final Server server = new Server();
	/**
	 * The one permission name the sender lacks. While it is empty, every real permission is
	 * granted.
	 */
	String denied = "";

	String run(String line) {
		said.clear();
		server.dispatch(new CommandSender() {
			public void sendMessage(String message) {
				said.add(message);
			}

			public String getName() {
				return "tester";
			}

			public boolean hasPermission(String name) {
				// Refuses only an exact match, so each test denies at most one permission at a
				// time.
				return !name.equals(denied);
			}
		}, line);
		return String.join("\n", said);
	}

	// Loads the plugin with zfs_snapshot set to the dataset and the further config lines
	void load(String dataset, String more) throws Exception {
		File config = new File(dir, "plugins/snapshot");
		config.mkdirs();
		// More is appended right after the dataset, so extra keys must start with a newline, as
		// "\nrecursive=true" does.
		Files.write(new File(config, "config").toPath(), ("zfs_snapshot=" + dataset + more).getBytes());
		server.load(dir);
	}

	// A dataset with a child dataset
	String dataset() {
		String dataset = "pool/" + dir.getName();
		// Creating the child directory also creates the parent, so the dataset and its child both
		// exist.
		new File(System.getenv("ZFS_ROOT"), dataset + "/child").mkdirs();
		return dataset;
	}

	@Test
	void first_load_writes_template_and_leaves_command_unhandled() throws Exception {
		server.load(dir);
		// The template now also has recursive=false.
		assertEquals("zfs_snapshot=\nrecursive=false\n", new String(Files.readAllBytes(new File(dir, "plugins/snapshot/config").toPath())));
		assertEquals("Unknown command: snapshot", run("snapshot list"));
	}

	@Test
	void take_list_and_drop() throws Exception {
		String dataset = dataset();
		load(dataset, "");
		PrintStream out = System.out;
		ByteArrayOutputStream server_out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(server_out));
		try {
			assertEquals("Prepended 'mc-' to snapshot name", run("snapshot take daily"));
		} finally {
			System.setOut(out);
		}
		assertEquals(String.format("[Server] saved world world%n[Broadcast] Synchronized world world%n[Server] saved players%n[Broadcast] Snapshot mc-daily taken%n"), server_out.toString());
		// The child dataset exists, yet only the top dataset is listed, because recursive is off
		// by default.
		assertEquals(dataset + "@mc-daily", run("snapshot list"));
		assertEquals("Only snapshots with name begin with 'mc-' may dropped", run("snapshot drop daily"));
		assertEquals("Snapshot mc-daily dropped", run("snapshot drop mc-daily"));
		assertEquals("No snapshot found", run("snapshot list"));
		// zfs destroy would read "mc-daily,manual" as two snapshots, the second without the prefix
		new File(System.getenv("ZFS_ROOT"), dataset + "/.zfs/snapshot/manual").mkdirs();
		assertEquals("Failed to drop snapshot:\nsnapshot name can't hold '%' or ','", run("snapshot drop mc-daily,manual"));
		assertEquals(dataset + "@manual", run("snapshot list"));
	}

	@Test
	void usage_and_wrong_subcommands() throws Exception {
		load("pool/usage", "");
		assertEquals("Usage: snapshot take [mc-]<name>\nUsage: snapshot drop mc-<name>\nUsage: snapshot list", run("snapshot"));
		assertEquals("Usage: snapshot take [mc-]<name>", run("snapshot take"));
		assertEquals("Usage: snapshot drop mc-<name>", run("snapshot drop mc-a mc-b"));
		assertEquals("Invalid subcommand", run("snapshot make daily"));
	}

	@Test
	void zfs_failures_reach_the_sender() throws Exception {
		load("missing", "");
		String missing = "\ncannot open 'missing': dataset does not exist";
		assertEquals("Prepended 'mc-' to snapshot name\nFailed to take snapshot:" + missing, run("snapshot take daily"));
		assertEquals("Failed to drop snapshot:" + missing, run("snapshot drop mc-daily"));
		assertEquals("Failed to get list of snapshots:" + missing, run("snapshot list"));
	}

	@Test
	void each_subcommand_needs_its_permission() throws Exception {
		load("pool/denied", "");
		for(String subcommand : new String[] {"take", "drop", "list"}) {
			denied = "dorlatix.snapshot." + subcommand;
			// pool/denied doesn't exist, so if take had run zfs a failure message would follow.
			// The reply is only Permission denied, so the check comes before any zfs call.
			assertEquals("Permission denied", run("snapshot " + subcommand + " mc-daily"));
		}
	}

	@Test
	void recursive_covers_the_datasets_below() throws Exception {
		String dataset = dataset();
		load(dataset, "\nrecursive=true");
		run("snapshot take daily");
		// With recursive on, one take makes a snapshot on the dataset and on its child, listed
		// parent first.
		assertEquals(dataset + "@mc-daily\n" + dataset + "/child@mc-daily", run("snapshot list"));
		run("snapshot drop mc-daily");
		// The recursive drop removed the child's snapshot as well, so nothing is left to list.
		assertEquals("No snapshot found", run("snapshot list"));
	}
}
