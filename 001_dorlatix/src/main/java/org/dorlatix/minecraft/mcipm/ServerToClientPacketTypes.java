package org.dorlatix.minecraft.mcipm;

/**
 * Reply types are negative bytes, which read as 128 to 131 in an unsigned u8. Error codes are
 * written as u32 by encode_error.
 */
public final class ServerToClientPacketTypes {
	public static final byte MCIPM_REPLY_ERROR = -128;
	public static final byte MCIPM_REPLY_SUCCESS = -127;
	public static final byte MCIPM_REPLY_VERSION = -126;
	public static final byte MCIPM_REPLY_ENTITIES = -125;
	
	public static final int MCIPM_ERROR_WORLD_NOT_FOUND = 1;
	public static final int MCIPM_ERROR_PACKET_TYPE_NOT_RECOGNIZED = 2;
	public static final int MCIPM_ERROR_INTERNAL_ERROR = 3;
	public static final int MCIPM_ERROR_ENTITY_SELECTOR_NOT_RECOGNIZED = 4;
	public static final int MCIPM_ERROR_ENTITY_TYPE_NOT_FOUND = 5;
	public static final int MCIPM_ERROR_ENTITY_NOT_FOUND = 6;
	public static final int MCIPM_ERROR_OPERATION_NOT_SUPPORTED = 7;
}
