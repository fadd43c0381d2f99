/*
 * Builds server-to-client frames in the native-order layout that PacketDecoder reads: a u32 length
 * excluding itself, a type byte and a body. Callers allocate, pass and flush the buffer.
 */
package org.dorlatix.minecraft.mcipm;

import io.netty.buffer.ByteBuf;

import java.nio.ByteOrder;

public final class PacketEncoder {
	public static void encode_error(int error_code, String message, ByteBuf output) {
		output = output.order(ByteOrder.nativeOrder());
			/* Packet length is 7 + message len:
			 * u8 MCIPM_REPLY_ERROR;
			 * u32 error_code;
			 * u16 message_len;
			 * vcs message[message_len];
			 */
		byte[] message_bytes = message.getBytes();
		// A 20-byte message gives length 7+20 = 27, which is 31 bytes in total.
		output.writeInt(7 + message_bytes.length);
		output.writeByte(ServerToClientPacketTypes.MCIPM_REPLY_ERROR);
		output.writeInt(error_code);
		output.writeShort(message_bytes.length);
		output.writeBytes(message_bytes);
	}
	public static void encode_success(ByteBuf output) {
		output = output.order(ByteOrder.nativeOrder());
		output.writeInt(1);
		output.writeByte(ServerToClientPacketTypes.MCIPM_REPLY_SUCCESS);
	}
}
