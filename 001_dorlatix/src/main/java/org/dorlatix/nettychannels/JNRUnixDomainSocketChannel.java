/*
 * Adapts a jnr-unixsocket UnixSocketChannel to Netty's NIO byte-channel machinery, so that a
 * connected Unix domain socket can be driven by an NIO event loop and pipeline. Netty's base class
 * calls the protected do* hooks: connect optionally binds and then connects, reads and writes copy
 * bytes between ByteBufs and the JNR channel, and close shuts the JNR channel after the base-class
 * cleanup. Half-close operations run on the channel's event loop. A full shutdown chains output
 * shutdown and then input shutdown, and completes the caller's promise from both results. The
 * shutdown-state queries also report a channel as shut once it is no longer active.
 */
package org.dorlatix.nettychannels;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelMetadata;
import io.netty.channel.ChannelPromise;
import io.netty.channel.EventLoop;
import io.netty.channel.FileRegion;
import io.netty.channel.nio.AbstractNioByteChannel;
import io.netty.channel.socket.DuplexChannel;
import io.netty.util.internal.SocketUtils;

import java.net.SocketAddress;
import java.nio.channels.SelectionKey;

import jnr.unixsocket.UnixSocket;
import jnr.unixsocket.UnixSocketAddress;
import jnr.unixsocket.UnixSocketChannel;

public class JNRUnixDomainSocketChannel extends AbstractNioByteChannel implements DuplexChannel {
	public JNRUnixDomainSocketChannel(final Channel parent, UnixSocketChannel channel) {
		super(parent, channel);
		config = new JNRUnixDomainSocketChannelConfig(this, channel.socket());
	}

	public JNRUnixDomainSocketChannel(final UnixSocketChannel channel) {
		// A null parent marks a channel that was not produced by an accepting server channel.
		this(null, channel);
	}

	/**
	 * Public bridge to the protected setReadPending, for callers outside the Netty channel
	 * hierarchy.
	 */
	public void set_read_pending(final boolean value) { setReadPending(value); }

	@Override
	public JNRUnixDomainSocketChannel parent() {
		return (JNRUnixDomainSocketChannel) super.parent();
	}

	/**
	 * hasDisconnect is false, so Netty turns a disconnect() request into close().
	 */
	private static final ChannelMetadata METADATA = new ChannelMetadata(false);

	@Override
	public ChannelMetadata metadata() { return METADATA; }

	private JNRUnixDomainSocketChannelConfig config;

	@Override
	public JNRUnixDomainSocketChannelConfig config() { return config; }

	@Override
	protected UnixSocketChannel javaChannel() {
		return (UnixSocketChannel) super.javaChannel();
	}

	@Override
	public boolean isActive() {
		final UnixSocketChannel channel = javaChannel();
		// A channel that is bound but not connected counts as inactive, and so does a closed one.
		return channel.isOpen() && channel.isConnected();
	}

	@Override
	public boolean isInputShutdown() {
		// A closed or unconnected channel reports its input as shut down even if shutdownInput was
		// never called.
		return javaChannel().socket().isInputShutdown() || !isActive();
	}

	@Override
	public boolean isOutputShutdown() {
		return javaChannel().socket().isOutputShutdown() || !isActive();
	}

	@Override
	public UnixSocketAddress localAddress() {
		return (UnixSocketAddress) super.localAddress();
	}

	@Override
	public UnixSocketAddress remoteAddress() {
		return (UnixSocketAddress) super.remoteAddress();
	}

	@Override
	protected SocketAddress localAddress0() {
		return javaChannel().socket().getLocalSocketAddress();
	}

	@Override
	protected SocketAddress remoteAddress0() {
		return javaChannel().socket().getRemoteSocketAddress();
	}

	@Override
	protected void doBind(final SocketAddress local_address) throws Exception {
		// Binding goes through Netty's SocketUtils, which runs it as a privileged action.
		SocketUtils.bind(javaChannel(), local_address);
	}

	/**
	 * When a local address is given, it is bound before connecting. A connect that does not
	 * complete at once sets the connect interest, so that the event loop finishes it; if setting
	 * the connect interest throws, the channel is closed before the exception propagates.
	 */
	@Override
	protected boolean doConnect(final SocketAddress remote_address, final SocketAddress local_address) throws Exception {
		if(local_address != null) doBind(local_address);

		// A false result means the non-blocking connect is still pending.
		if(!SocketUtils.connect(javaChannel(), remote_address)) {
			boolean success = false;
			try {
				final SelectionKey key = selectionKey();
				key.interestOps(SelectionKey.OP_CONNECT);
				success = true;
				// Returning false tells Netty to wait for the connect event and then call
				// doFinishConnect.
				return false;
			} finally {
				if(!success) doClose();
			}
		}
		return true;
	}

	@Override
	protected void doFinishConnect() throws Exception {
		// A false result means the connection is still pending. It is turned into an exception, so
		// the connect attempt fails instead of waiting longer.
		if(!javaChannel().finishConnect()) throw new Exception("finishConnect failed");
	}

	@Override
	protected void doDisconnect() throws Exception {
		// For this channel, disconnecting is the same as closing.
		doClose();
	}

	@Override
	protected void doClose() throws Exception {
		// The base-class cleanup runs before the underlying JNR channel is closed.
		super.doClose();
		javaChannel().close();
	}

	@Override
	protected int doReadBytes(final ByteBuf buf) throws Exception {
		// Reads at most the buffer's writable space and returns the byte count. A result of -1
		// signals end of stream, which Netty treats as the peer having closed its output.
		return buf.writeBytes(javaChannel(), buf.writableBytes());
	}

	@Override
	protected int doWriteBytes(final ByteBuf buf) throws Exception {
		// May write fewer than the readable bytes when the socket buffer is full. The reader index
		// advances only by the amount written, so Netty retries the rest later.
		return buf.readBytes(javaChannel(), buf.readableBytes());
	}

	@Override
	protected long doWriteFileRegion(FileRegion region) throws Exception {
		// Passing the count already transferred as the position makes each call resume where the
		// last one stopped. For example, after 4096 bytes of a 10000-byte region, the next call
		// starts at offset 4096.
		return region.transferTo(javaChannel(), region.transfered());
	}

	/**
	 * Any exception from the socket becomes a promise failure instead of being thrown to the
	 * caller.
	 */
	private void shutdown_input_now(final ChannelPromise promise) {
		try {
			javaChannel().shutdownInput();
			promise.setSuccess();
		} catch(Exception e) {
			promise.setFailure(e);
		}
	}

	public ChannelFuture shutdownInput(final ChannelPromise promise) {
		final EventLoop loop = eventLoop();
		// Runs inline on the event-loop thread; from any other thread the work is queued, so the
		// returned promise may still be pending.
		if(loop.inEventLoop()) shutdown_input_now(promise);
		else loop.execute(new Runnable() {
			@Override
			public void run() { shutdown_input_now(promise); }
		});
		return promise;
	}

	public ChannelFuture shutdownInput() {
		return shutdownInput(newPromise());
	}

	private void shutdown_output_now(final ChannelPromise promise) {
		try {
			javaChannel().shutdownOutput();
			promise.setSuccess();
		} catch(Exception e) {
			promise.setFailure(e);
		}
	}

	public ChannelFuture shutdownOutput(final ChannelPromise promise) {
		final EventLoop loop = eventLoop();
		if(loop.inEventLoop()) shutdown_output_now(promise);
		else loop.execute(new Runnable() {
			@Override
			public void run() { shutdown_output_now(promise); }
		});
		return promise;
	}

	public ChannelFuture shutdownOutput() {
		return shutdownOutput(newPromise());
	}

	/**
	 * The output cause is checked first, so when both shutdowns fail the caller sees the output
	 * failure. The input cause is reported only when output shutdown succeeded.
	 */
	private void shutdown_done(final ChannelFuture shutdown_output_future, final ChannelFuture shutdown_input_future, final ChannelPromise promise) {
		{
			final Throwable shutdown_output_cause = shutdown_output_future.cause();
			if(shutdown_output_cause != null) {
				promise.setFailure(shutdown_output_cause);
				return;
			}
		}
		{
			final Throwable shutdown_input_cause = shutdown_input_future.cause();
			if(shutdown_input_cause != null) {
				promise.setFailure(shutdown_input_cause);
				return;
			}
		}
		promise.setSuccess();
	}

	private void shutdown_output_done(final ChannelFuture shutdown_output_future, final ChannelPromise promise) {
		// Input shutdown starts only after output shutdown has completed, whether that step
		// succeeded or failed.
		final ChannelFuture shutdown_input_future = shutdownInput();
		if(shutdown_input_future.isDone()) shutdown_done(shutdown_output_future, shutdown_input_future, promise);
		else shutdown_input_future.addListener(new ChannelFutureListener() {
			@Override
			public void operationComplete(final ChannelFuture shutdown_input_future) throws Exception {
				shutdown_done(shutdown_output_future, shutdown_input_future, promise);
			}
		});
	}

	public ChannelFuture shutdown(final ChannelPromise promise) {
		final ChannelFuture shutdown_output_future = shutdownOutput();
		if(shutdown_output_future.isDone()) shutdown_output_done(shutdown_output_future, promise);
		else shutdown_output_future.addListener(new ChannelFutureListener() {
			@Override
			public void operationComplete(final ChannelFuture shutdown_output_future) throws Exception {
				shutdown_output_done(shutdown_output_future, promise);
			}
		});
		return promise;
	}

	public ChannelFuture shutdown() {
		return shutdown(newPromise());
	}

	public boolean isShutdown() {
		final UnixSocket socket = javaChannel().socket();
		// The channel counts as fully shut only when both directions are shut down, or when it is
		// no longer active.
		return (socket.isInputShutdown() && socket.isOutputShutdown()) || !isActive();
	}
}
