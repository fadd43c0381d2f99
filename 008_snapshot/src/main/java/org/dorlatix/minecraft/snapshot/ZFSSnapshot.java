package org.dorlatix.minecraft.snapshot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Drives the zfs command-line tool, addressing each snapshot as dataset@name.
 */
public class ZFSSnapshot implements Snapshot {
	private String dataset_name;
	private boolean recursive;

	public ZFSSnapshot(final String zfs_dataset_name) {
		dataset_name = zfs_dataset_name;
	}

	@Override
	public void take(final String name) throws Exception {
		if (name.isEmpty()) {
			throw new IllegalArgumentException("snapshot name can't be empty");
		}
		// Arguments are passed as an array with no shell, and "--" ends option parsing, so the
		// operand is never read as a flag. With -r, every descendant dataset gets the same-named
		// snapshot.
		final String[] args = recursive ? new String[] { "zfs", "snapshot", "-r", "--", dataset_name + "@" + name } : new String[] { "zfs", "snapshot", "--", dataset_name + "@" + name };
		final Process proc = Runtime.getRuntime().exec(args);
		if (proc.waitFor() != 0) {
			byte[] buffer = new byte[256];
			// Only the first read of stderr, at most 256 bytes, becomes the message, and one
			// trailing newline is trimmed. For example, 40 bytes ending in a newline
			// give a 39-character message. An empty read gives "Unknown error".
			int len = proc.getErrorStream().read(buffer);
			if (len > 0 && buffer[len - 1] == '\n') {
				len--;
			}
			throw new RuntimeException(len < 1 ? "Unknown error" : new String(buffer, 0, len));
		}
	}

	@Override
	public void drop(final String name) throws Exception {
		if (name.isEmpty()) {
			throw new IllegalArgumentException("snapshot name can't be empty");
		}
		// zfs destroy reads "%" as a range and "," as a list of snapshots, which would reach past this name.
		if (name.indexOf('%') >= 0 || name.indexOf(',') >= 0) {
			throw new IllegalArgumentException("snapshot name can't hold '%' or ','");
		}
		// -r destroys the same-named snapshot on every descendant, matching a recursive take.
		final String[] args = recursive ? new String[] { "zfs", "destroy", "-r", "--", dataset_name + "@" + name } : new String[] { "zfs", "destroy", "--", dataset_name + "@" + name };
		final Process proc = Runtime.getRuntime().exec(args);
		if (proc.waitFor() != 0) {
			byte[] buffer = new byte[256];
			int len = proc.getErrorStream().read(buffer);
			if (len > 0 && buffer[len - 1] == '\n') {
				len--;
			}
			throw new RuntimeException(len < 1 ? "Unknown error" : new String(buffer, 0, len));
		}
	}

	@Override
	public Collection<String> list() throws Exception {
		// -H drops the header and -o name prints one name per line. Without recursion, -d 1 limits
		// output to this dataset's own snapshots.
		final String[] args = recursive ? new String[] { "zfs", "list", "-H", "-t", "snapshot", "-r", "-o", "name", "--", dataset_name } : new String[] { "zfs", "list", "-H", "-t", "snapshot", "-d", "1", "-o", "name", "--", dataset_name };
		final Process proc = Runtime.getRuntime().exec(args);
		// Drain the output before waiting, so a long listing can't block the child on a full pipe
		BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		Collection<String> list = new ArrayList<String>();
		String line;
		while ((line = reader.readLine()) != null) {
			list.add(line);
		}
		if (proc.waitFor() == 0) {
			return list;
		}
		byte[] buffer = new byte[256];
		int len = proc.getErrorStream().read(buffer);
		if (len > 0 && buffer[len - 1] == '\n') {
			len--;
		}
		throw new RuntimeException(len < 1 ? "Unknown error" : new String(buffer, 0, len));
	}

	@Override
	public void set_recursive(boolean value) {
		recursive = value;
	}
}
