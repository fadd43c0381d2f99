/*
 * Defines numeric codes: byte packet type identifiers for version, entity listing and entity kill
 * requests. It also defines short sub-codes that choose which entities a listing covers and how a
 * kill request names its target.
 */
package org.dorlatix.minecraft.mcipm;

public final class ClientToServerPacketTypes {
	public static final byte MCIPM_GET_VERSION = 0x01;
	public static final byte MCIPM_GET_ENTITIES = 0x02;
	public static final byte MCIPM_KILL_ENTITY = 0x03;

	public static final short MCIPM_GET_ENTITIES_SELECTOR_ALL = 0;
	public static final short MCIPM_GET_ENTITIES_SELECTOR_WORLD = 1;
	public static final short MCIPM_GET_ENTITIES_SELECTOR_ENTITY_ID = 2;
	public static final short MCIPM_GET_ENTITIES_SELECTOR_ENTITY_TYPE = 3;

	public static final short MCIPM_KILL_ENTITY_BY_ID = 0;
	public static final short MCIPM_KILL_ENTITY_BY_UUID = 1;

}
