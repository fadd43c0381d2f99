/*
 * Decodes a request stream from a Netty channel in which each frame is a native-order u32 length
 * (excluding itself), a u8 type and a type-specific body. decode handles one frame per call and
 * rewinds to the frame start when the whole frame has not yet arrived. It emits one of three
 * objects: a Byte for a version query, an EntityStatistics filled with parsed selectors, or an
 * EntityAction on which kill() has already been called. Requests that cannot be resolved are
 * answered directly with an error frame from PacketEncoder.encode_error, and decode then either
 * returns or throws.
 */
package org.dorlatix.minecraft.mcipm;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.UnsupportedMessageTypeException;

import java.nio.ByteOrder;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class PacketDecoder extends ByteToMessageDecoder {
	/**
	 * Receives warnings and info about unknown packets, selectors and entity_by values.
	 */
	private Logger log;

	public PacketDecoder(Logger log) {
		this.log = log;
	}

	/**
	 * Returning without adding to output makes ByteToMessageDecoder wait for more bytes. Each
	 * object that is added is one decoded request.
	 */
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf buffer, List<Object> output) {
		/* protocol: 
		 * u32 packet_length_exclusive;
		 * u8 packet_type;
		 * <more>
		 */
		if(buffer.readableBytes() < 4)
			return;
		// order() returns a view in the host's byte order, so every multi-byte field depends on
		// the machine. PacketEncoder writes with the same order, so the peer must use matching
		// endianness.
		buffer = buffer.order(ByteOrder.nativeOrder());
		// remember where this packet starts so an incomplete one can be rewound
		buffer.markReaderIndex();
		// The length counts the type byte and the body. For example, a bare GET_VERSION frame has
		// length 1, which is 5 bytes on the wire.
		long length = buffer.readUnsignedInt();
		// A zero length has no room for a type byte, so it is rejected as malformed instead of
		// being waited on.
		if(length < 1) {
			buffer.resetReaderIndex();
			throw new DecoderException("packet length less than 1");
		}
		// The whole frame must be readable before parsing, so the fixed-size reads below cannot
		// run into the next frame.
		if(buffer.readableBytes() < length) {
			buffer.resetReaderIndex();
			return;
		}
		byte packet_type = buffer.readByte();
		switch(packet_type) {
		case ClientToServerPacketTypes.MCIPM_GET_VERSION:
			// GET_VERSION has no body. Any extra declared bytes are discarded so the next frame
			// starts aligned, and the type byte itself is the output.
			if(length - 1 > 0)
				buffer.skipBytes((int)(length - 1));
			output.add(packet_type);
			break;
		case ClientToServerPacketTypes.MCIPM_GET_ENTITIES:
			{
				/*
				 * u16 number_of_selectors;
				 * foreach selector
				 * {
				 *         u8 selector_type;
				 *         switch(selector_type)
				 *         {
				 *                 case 0:
				 *                         break;
				 *                 case 1:
				 *                         u8 world_id_name_len;
				 *                         vcs world_id_name[world_id_name_len];
				 *                         break;
				 *                 case 2:
				 *                         i32 entity_id;
				 *                         break;
				 *                 case 3:
				 *                         u8 type_name_len;
				 *                         vcs type_name[type_name_len];
				 *                         break;
				 *                 default:
				 *                         throw new UnsupportedMessageTypeException();
				 *         }
				 * }
				 */
				if(length < 4) {
					buffer.resetReaderIndex();
					throw new CorruptedFrameException("No enough length");
				}
				// The length-4 check above covers 1 type byte, 2 count bytes and 1 selector byte.
				// A count of zero is refused because the do-while always reads one selector.
				int selector_count = buffer.readUnsignedShort();
				if(selector_count < 1)
					throw new CorruptedFrameException("GET_ENTITIES without entity selector");
				EntityStatistics entitystat = new EntityStatistics();
				// v_size is variable length of packet
				int v_size = 0;
				// 3 + v_size is the offset from the type byte to the next unread byte, and each
				// case checks length against it before reading.
				do {
					short selector_type = buffer.readUnsignedByte();
					++v_size;
					switch(selector_type) {
					case ClientToServerPacketTypes.MCIPM_GET_ENTITIES_SELECTOR_ALL:
						entitystat.add_selector(new EntityStatistics.AllEntitySelector());
						// ALL ends the loop, because a count of 0 pre-decrements to -1. Any later
						// selectors are skipped with the rest of the frame: for example, length 10
						// with ALL first gives v_size 1 and skips 10-1-2-1 = 6 bytes.
						selector_count = 0;
						// skip the other unused bytes
						buffer.skipBytes((int)length - 1 - 2 - v_size);
						break;
					case ClientToServerPacketTypes.MCIPM_GET_ENTITIES_SELECTOR_WORLD:
						// The check needs the 1-byte name length, and then that many name bytes.
						// With v_size 1, length must be at least 5, and at least 5+n for an n-byte
						// name.
						if(length < 3 + v_size + 1)
							throw new CorruptedFrameException();
						short world_id_name_len = buffer.readUnsignedByte();
						if(length < 3 + v_size + 1 + world_id_name_len)
							throw new CorruptedFrameException();
						byte[] world_id_name = new byte[world_id_name_len];
						buffer.readBytes(world_id_name);
						v_size += 1 + world_id_name_len;
						// new String uses the platform default charset. On
						// IllegalArgumentException, the rest of the frame is skipped and a
						// WORLD_NOT_FOUND reply replaces any output.
						try {
							entitystat.add_selector(new EntityStatistics.WorldEntitySelector(new String(world_id_name)));
						} catch(IllegalArgumentException e) {
							e.printStackTrace();
							buffer.skipBytes((int)length - 1 - 2 - v_size);
							// buffer now refers to a new outgoing buffer. The inbound buffer is
							// not read again, so it must already sit at the frame end.
							buffer = ctx.alloc().buffer(11);
							PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_WORLD_NOT_FOUND,
									String.format("World %s not found", new String(world_id_name)),
									buffer);
							ctx.writeAndFlush(buffer);
							return;
						}
						break;
					case ClientToServerPacketTypes.MCIPM_GET_ENTITIES_SELECTOR_ENTITY_ID:
						// Reads a four-byte id in the byte order set at the top of decode.
						if(length < 3 + v_size + 4)
							throw new CorruptedFrameException();
						entitystat.add_selector(new EntityStatistics.EntityIdEntitySelector(buffer.readInt()));
						v_size += 4;
						break;
					case ClientToServerPacketTypes.MCIPM_GET_ENTITIES_SELECTOR_ENTITY_TYPE:
						if(length < 3 + v_size + 1)
							throw new CorruptedFrameException();
						short type_name_len = buffer.readUnsignedByte();
						if(length < 3 + v_size + 1 + type_name_len)
							throw new CorruptedFrameException();
						byte[] type_name = new byte[type_name_len];
						buffer.readBytes(type_name);
						v_size += 1 + type_name_len;
						// ClassNotFoundException becomes ENTITY_TYPE_NOT_FOUND. Any other
						// Throwable is sent as INTERNAL_ERROR with its class name and message, and
						// is then rethrown.
						try {
							entitystat.add_selector(new EntityStatistics.TypeEntitySelector(new String(type_name)));
						} catch(ClassNotFoundException e) {
							e.printStackTrace();
							buffer.skipBytes((int)length - 1 - 2 - v_size);
							buffer = ctx.alloc().buffer(11);
							PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_ENTITY_TYPE_NOT_FOUND,
									String.format("Entity type %s not found", new String(type_name)),
									buffer);
							ctx.writeAndFlush(buffer);
							return;
						} catch(Throwable e) {
							buffer.skipBytes((int)length - 1 - 2 - v_size);
							buffer = ctx.alloc().buffer(11);
							PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_INTERNAL_ERROR,
									String.format("%s: %s", e.getClass().getName(), e.getMessage()),
									buffer);
							ctx.writeAndFlush(buffer);
							throw e;
						}
						break;
					default:
						// An unknown selector sends an error frame and then aborts decoding by
						// throwing. The frame's remaining bytes are not skipped first.
						String error_message = String.format("MCIPM_GET_ENTITIES: unsupported selector type %d", selector_type);
						log.warn(error_message);
						buffer = ctx.alloc().buffer(11);
						PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_ENTITY_SELECTOR_NOT_RECOGNIZED,
								error_message, buffer);
						ctx.writeAndFlush(buffer);
						throw new UnsupportedMessageTypeException(error_message);
					}
				} while(--selector_count > 0);
				// Reached only when every selector parsed, or an ALL selector consumed the
				// remainder.
				output.add(entitystat);
			}
			break;
		case ClientToServerPacketTypes.MCIPM_KILL_ENTITY:
			{
				/* vcs world_id_name;
				 * u8 entity_by;
				 * switch (entity_by)
				 * {
				 *         case 0: // by entity id
				 *                 i32 entity_id;
				 *                 break;
				 *         case 1: // by entity uuid
				 *                 u128 entity_uuid;
				 *                 break;
				 * }
				 */
				if(length < 2)
					throw new CorruptedFrameException("No enough length");
				// The body is a u8 name length, the name bytes and a u8 entity_by. For example, a
				// 6-byte name needs length of at least 2+6+1 = 9.
				short world_id_name_len = buffer.readUnsignedByte();
				if(length < 2 + world_id_name_len + 1)
					throw new CorruptedFrameException();
				byte[] world_id_name = new byte[world_id_name_len];
				buffer.readBytes(world_id_name);
				short entity_by = buffer.readUnsignedByte();
				int entity_id;
				EntityAction entity_action;
				try {
					switch(entity_by) {
					case ClientToServerPacketTypes.MCIPM_KILL_ENTITY_BY_ID:
						// By id needs four more bytes, so a 6-byte name gives a minimum length of
						// 13. Bytes past the id are skipped: 13-1-1-6-1-4 = 0.
						if(length < 2 + world_id_name_len + 1 + 4)
							throw new CorruptedFrameException();
						entity_id = buffer.readInt();
						buffer.skipBytes((int)length - 1 - 1 - world_id_name_len - 1 - 4);
						entity_action = new EntityAction(new String(world_id_name), entity_id);
						break;
					case ClientToServerPacketTypes.MCIPM_KILL_ENTITY_BY_UUID:
						if(length < 2 + world_id_name_len + 1 + (128 / 8))
							throw new CorruptedFrameException();
						// TODO: Implement killing specified entity by UUID
						log.warn("MCIPM_KILL_ENTITY: MCIPM_KILL_ENTITY_BY_UUID is not implemented");
						// The check requires 16 UUID bytes, but none are read. The whole body
						// after entity_by is skipped and OPERATION_NOT_SUPPORTED is sent.
						buffer.skipBytes((int)length - 1 - 1 - world_id_name_len - 1);
						buffer = ctx.alloc().buffer(11);
						PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_OPERATION_NOT_SUPPORTED,
								"Finding entity by UUID is currently not supported", buffer);
						ctx.writeAndFlush(buffer);
						return;
					default:
						{
						String message = String.format("MCIPM_KILL_ENTITY: Unknown entity_by value %d", entity_by);
						log.warn(message);
						buffer.skipBytes((int)length - 1 - 1 - world_id_name_len - 1);
						buffer = ctx.alloc().buffer(11);
						PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_OPERATION_NOT_SUPPORTED,
								message, buffer);
						ctx.writeAndFlush(buffer);
						return;
						}
					}
				} catch(IllegalArgumentException e) {
					e.printStackTrace();
					buffer = ctx.alloc().buffer(11);
					// The top stack frame classifies the failure. An exception thrown inside
					// net.minecraft.world.DimensionType means the world lookup failed; anything
					// else is reported as entity not found.
					StackTraceElement[] frames = e.getStackTrace();
					if(frames.length > 0 && frames[0].getClassName().equals("net.minecraft.world.DimensionType"))
						PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_WORLD_NOT_FOUND,
								"Cannot find specified world", buffer);
					else
						PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_ENTITY_NOT_FOUND,
								"Cannot find specified entity", buffer);
					ctx.writeAndFlush(buffer);
					return;
				}
				// kill() runs here in the decoder, and the same object is then passed on as
				// output.
				entity_action.kill();
				output.add(entity_action);
			}
			break;
		default:
			{
				// An unknown type is logged and answered with an error frame, and the thrown
				// exception ends this decode call.
				log.info(String.format("Received unknown packet, type %d", packet_type));
				buffer = ctx.alloc().buffer(11);
				PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_PACKET_TYPE_NOT_RECOGNIZED,
						"Unknown packet type", buffer);
				ctx.writeAndFlush(buffer);
				throw new UnsupportedMessageTypeException();
			}
		}
	}
}
