/*
 * Receives decoded requests and writes reply frames. A Byte gets a version text reply, and
 * EntityStatistics gets an entities reply built from get_statistics_data. An EntityAction is
 * passed to the server instance and then acknowledged with a success frame, and any exception
 * closes the connection.
 */
package org.dorlatix.minecraft.mcipm;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.nio.ByteOrder;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.logging.log4j.Logger;

public class ServerHandler extends ChannelInboundHandlerAdapter {
	private Logger log;

	public ServerHandler(Logger log) {
		this.log = log;
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object o) {
		if(o instanceof Byte) {
			byte packet_type = (byte)o;
			switch(packet_type) {
			case ClientToServerPacketTypes.MCIPM_GET_VERSION:
				{
					byte[] msg = String.format(
							"MCIPM server version: %s\nMinecraft version: %s\nMinecraft Forge version: %d.%d.%d.%d\nMCP version: %s",
							ForgeMod.VERSION,
							"1.12.2",
							14, 23, 5, 2768,
							"9.42").getBytes();
					// The length 1 + msg.length counts the type byte. The buffer is 4 bytes larger
					// to hold the length field itself.
					ByteBuf buffer = ctx.alloc().buffer(5 + msg.length).order(ByteOrder.nativeOrder());
					buffer.writeInt(1 + msg.length);
					buffer.writeByte(ServerToClientPacketTypes.MCIPM_REPLY_VERSION);
					buffer.writeBytes(msg);
					ctx.writeAndFlush(buffer);
				}
				break;
			default:
				{
					String message = String.format("Unrecognized empty packet type %d", packet_type);
					log.error(message);
					ByteBuf buffer = ctx.alloc().buffer(11);
					PacketEncoder.encode_error(ServerToClientPacketTypes.MCIPM_ERROR_INTERNAL_ERROR,
							message, buffer);
					ctx.writeAndFlush(buffer);
				}
			}
		} else if(o instanceof EntityStatistics) {
			EntityStatistics entitystat = (EntityStatistics)o;
			ByteBuf payload = entitystat.get_statistics_data();
			// The header is written first and the payload second, and writeAndFlush sends both
			// together. The length is taken from readableBytes before the payload is written.
			ByteBuf buffer = ctx.alloc().buffer(5).order(ByteOrder.nativeOrder());
			buffer.writeInt(1 + payload.readableBytes());
			buffer.writeByte(ServerToClientPacketTypes.MCIPM_REPLY_ENTITIES);
			ctx.write(buffer);
			ctx.writeAndFlush(payload);
		} else if(o instanceof EntityAction) {
			MinecraftServer mc = FMLCommonHandler.instance().getMinecraftServerInstance();
			// The action goes to func_152344_a, and the success reply is sent once that call
			// returns. encode_success sets the byte order itself.
			mc.func_152344_a((EntityAction)o);
			ByteBuf buffer = ctx.alloc().buffer(5);
			PacketEncoder.encode_success(buffer);
			ctx.writeAndFlush(buffer);
		} else
			log.warn("Unhandled channel object " + o.getClass().toString());
	}
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable e) {
		log.error(e.getMessage());
		e.printStackTrace();
		// Closing drops the connection after any decode or handling failure, including the
		// exceptions PacketDecoder throws after sending an error frame.
		ctx.close();
	}
}
