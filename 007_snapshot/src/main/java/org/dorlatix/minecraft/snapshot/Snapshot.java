/*
 * Operations a snapshot backend offers: take, drop, list.
 */
package org.dorlatix.minecraft.snapshot;

import java.util.Collection;

public interface Snapshot {
	void take(String name) throws Exception;
	void drop(String name) throws Exception;
	Collection<String> list() throws Exception;
}
