/*
 * Manages snapshots by running the zfs command-line tool against the one dataset given at
 * construction. Each command is run as an argument array with "--" ending the options, and each
 * snapshot is addressed as dataset@name. A nonzero exit status becomes a RuntimeException. Its
 * message is the first read of up to 256 bytes of zfs's error output with one trailing newline
 * removed, or "Unknown error" when nothing was read.
 */
package org.dorlatix.minecraft.snapshot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;

public class ZFSSnapshot implements Snapshot {
	private String dataset_name;

	public ZFSSnapshot(String dataset_name) {
		this.dataset_name = dataset_name;
	}

	@Override
	public void take(String name) throws Exception {
		// An empty name would pass "dataset@" to zfs, so it is rejected here.
		if(name.isEmpty()) throw new IllegalArgumentException("snapshot name can't be empty");
		String []command = {"zfs", "snapshot", "--", dataset_name + '@' + name};
		Process process = Runtime.getRuntime().exec(command);
		// waitFor blocks the calling thread until zfs exits. Exit status 0 means success.
		if(process.waitFor() == 0) return;
		byte []buf = new byte[256];
		int len = process.getErrorStream().read(buf);
		// read returns -1 on an empty stream, and stripping a lone newline leaves 0. The len < 1
		// test covers both cases.
		if(len > 0 && buf[len - 1] == '\n') --len;
		throw new RuntimeException(len < 1 ? "Unknown error" : new String(buf, 0, len));
	}

	@Override
	public void drop(String name) throws Exception {
		if(name.isEmpty()) throw new IllegalArgumentException("snapshot name can't be empty");
		// zfs destroy reads "%" as a range and "," as a list of snapshots, which would reach past this name.
		if(name.indexOf('%') >= 0 || name.indexOf(',') >= 0) throw new IllegalArgumentException("snapshot name can't hold '%' or ','");
		String []command = {"zfs", "destroy", "--", dataset_name + '@' + name};
		Process process = Runtime.getRuntime().exec(command);
		if(process.waitFor() == 0) return;
		byte []buf = new byte[256];
		int len = process.getErrorStream().read(buf);
		if(len > 0 && buf[len - 1] == '\n') --len;
		throw new RuntimeException(len < 1 ? "Unknown error" : new String(buf, 0, len));
	}

	@Override
	public Collection<String> list() throws Exception {
		// -H drops headers, -d 1 keeps only snapshots of this dataset itself, and -o name prints
		// full "dataset@snap" names, one per line.
		String []command = {"zfs", "list", "-H", "-t", "snapshot", "-d", "1", "-o", "name", "--", dataset_name};
		Process process = Runtime.getRuntime().exec(command);
		// The output is read before waiting, so a long listing can't block zfs on a full pipe.
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		Collection<String> snap_list = new ArrayList<String>();
		String line;
		while((line = reader.readLine()) != null) snap_list.add(line);
		// When the dataset has no snapshots, the list comes back empty rather than an error being
		// thrown.
		if(process.waitFor() == 0) return snap_list;
		byte []buf = new byte[256];
		int len = process.getErrorStream().read(buf);
		if(len > 0 && buf[len - 1] == '\n') --len;
		throw new RuntimeException(len < 1 ? "Unknown error" : new String(buf, 0, len));
	}
}
