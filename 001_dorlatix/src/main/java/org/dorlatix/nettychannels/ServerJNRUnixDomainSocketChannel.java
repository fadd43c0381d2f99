/*
 * Netty server channel that accepts Unix domain connections on a JNR UnixServerSocketChannel and
 * hands each one to the pipeline as a JNRUnixDomainSocketChannel. It registers with accept
 * interest, and Netty's message-read loop calls doReadMessages, which yields at most one child
 * channel per call. The active state and the local address both come from a private field of the
 * JNR server socket. That field is looked up by reflection once, in the constructor; if the lookup
 * fails, the channel never reports active and has no local address. Connecting, disconnecting and
 * writing are all rejected.
 */
package org.dorlatix.nettychannels;

import io.netty.channel.ChannelException;
import io.netty.channel.ChannelMetadata;
import io.netty.channel.ChannelOutboundBuffer;
import io.netty.channel.ServerChannel;
import io.netty.channel.nio.AbstractNioMessageChannel;
import io.netty.channel.socket.ServerSocketChannelConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketAddress;
import java.nio.channels.SelectionKey;
import java.util.List;

import jnr.unixsocket.UnixServerSocket;
import jnr.unixsocket.UnixServerSocketChannel;
import jnr.unixsocket.UnixSocketAddress;
import jnr.unixsocket.UnixSocketChannel;

public class ServerJNRUnixDomainSocketChannel extends AbstractNioMessageChannel implements ServerChannel {
	private static UnixServerSocketChannel create_server_socket_channel() {
		try {
			return UnixServerSocketChannel.open();
		} catch(IOException e) {
			// Wrapped in Netty's unchecked ChannelException, so the no-argument constructor
			// declares no checked exception.
			throw new ChannelException("Failed to open Unix domain server socket channel", e);
		}
	}

	public ServerJNRUnixDomainSocketChannel(final UnixServerSocketChannel channel) {
		// A server channel has no parent, and its only interest is accepting connections.
		super(null, channel, SelectionKey.OP_ACCEPT);
		config = new ServerJNRUnixDomainSocketChannelConfig(this, channel.socket());
		// The server socket keeps its bound address in a private field
		try {
			// If the lookup fails, the stack trace is printed and the field stays null, but
			// construction still succeeds.
			jnr_unix_domain_server_socket_local_address_field = UnixServerSocket.class.getDeclaredField("localAddress");
			jnr_unix_domain_server_socket_local_address_field.setAccessible(true);
		} catch(ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}

	public ServerJNRUnixDomainSocketChannel() { this(create_server_socket_channel()); }

	@Override
	public UnixSocketAddress localAddress() {
		return (UnixSocketAddress) super.localAddress();
	}

	@Override
	public UnixSocketAddress remoteAddress() { return null; }

	private static final ChannelMetadata METADATA = new ChannelMetadata(false);

	@Override
	public ChannelMetadata metadata() { return METADATA; }

	private ServerJNRUnixDomainSocketChannelConfig config;

	@Override
	public ServerSocketChannelConfig config() { return config; }

	public void set_read_pending(final boolean value) { setReadPending(value); }

	@Override
	protected UnixServerSocketChannel javaChannel() {
		return (UnixServerSocketChannel) super.javaChannel();
	}

	private Field jnr_unix_domain_server_socket_local_address_field;

	@Override
	public boolean isActive() {
		if(jnr_unix_domain_server_socket_local_address_field != null) {
			try {
				// Active means the JNR socket holds a non-null local address. A failed reflective
				// read counts as inactive.
				return jnr_unix_domain_server_socket_local_address_field.get(javaChannel().socket()) != null;
			} catch(IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	protected SocketAddress localAddress0() {
		if(jnr_unix_domain_server_socket_local_address_field == null) return null;
		try {
			return (SocketAddress) jnr_unix_domain_server_socket_local_address_field.get(javaChannel().socket());
		} catch(IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void doBind(final SocketAddress local_address) throws Exception {
		// The backlog from the channel config is passed to the native bind.
		javaChannel().socket().bind(local_address, config.getBacklog());
	}

	@Override
	protected void doClose() throws Exception {
		javaChannel().close();
	}

	@Override
	protected int doReadMessages(final List<Object> messages) throws Exception {
		// A non-blocking accept returns null when no connection is waiting. Returning 0 then tells
		// Netty's read loop to stop for this round.
		final UnixSocketChannel client_channel = javaChannel().accept();
		if(client_channel == null) return 0;
		try {
			// The server channel becomes the child's parent.
			messages.add(new JNRUnixDomainSocketChannel(this, client_channel));
			return 1;
		} catch(Exception e) {
			// If creating the child channel fails, the accepted socket is closed and 0 is
			// returned, so no message is added. Errors from that close are only printed.
			e.printStackTrace();
			try {
				client_channel.close();
			} catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		return 0;
	}

	@Override
	protected boolean doConnect(SocketAddress remote_address, SocketAddress local_address) throws Exception {
		// A listening channel never connects, so the connect hooks always throw.
		throw new UnsupportedOperationException();
	}

	@Override
	protected void doFinishConnect() throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	protected SocketAddress remoteAddress0() { return null; }

	@Override
	protected void doDisconnect() throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	protected boolean doWriteMessage(final Object msg, final ChannelOutboundBuffer in) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	protected final Object filterOutboundMessage(final Object msg) throws Exception {
		// Throwing here makes Netty fail every write before the message reaches the outbound
		// buffer.
		throw new UnsupportedOperationException();
	}
}
