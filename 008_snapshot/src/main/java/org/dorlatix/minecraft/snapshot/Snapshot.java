/*
 * Snapshot backend operations the command uses: create, delete and list by name, plus a recursive
 * switch.
 */
package org.dorlatix.minecraft.snapshot;

import java.util.Collection;

public interface Snapshot {
	public void take(String name) throws Exception;
	public void drop(String name) throws Exception;
	public Collection<String> list() throws Exception;
	public void set_recursive(boolean value);
}
