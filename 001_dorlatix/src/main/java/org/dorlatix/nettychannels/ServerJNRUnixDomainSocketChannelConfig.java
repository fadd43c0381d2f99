/*
 * Holds the options of the listening Unix domain channel on top of Netty's DefaultChannelConfig.
 * setOption keeps SO_BACKLOG in this class and hands every other option to the base class. Each
 * getter and setter of ServerSocketChannelConfig either reads or writes the backlog field, throws
 * UnsupportedOperationException, or calls the base setter and returns this. Returning this class
 * from each setter lets calls chain without a cast.
 */
package org.dorlatix.nettychannels;

import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelOption;
import io.netty.channel.DefaultChannelConfig;
import io.netty.channel.MessageSizeEstimator;
import io.netty.channel.RecvByteBufAllocator;
import io.netty.channel.WriteBufferWaterMark;
import io.netty.channel.socket.ServerSocketChannelConfig;
import io.netty.util.NetUtil;

import jnr.unixsocket.UnixServerSocket;

/**
 * Options of the listening Unix domain socket. SO_BACKLOG is kept here until doBind passes it to
 * the bind; a Unix domain server socket has no address reuse or receive buffer option.
 */
public class ServerJNRUnixDomainSocketChannelConfig extends DefaultChannelConfig implements ServerSocketChannelConfig {
	/**
	 * Volatile, so a backlog set on one thread is seen by the thread that reads getBacklog. It
	 * starts at Netty's NetUtil.SOMAXCONN, and setBacklog stores any int, zero or negative
	 * included, without a check.
	 */
	private volatile int backlog = NetUtil.SOMAXCONN;

	public ServerJNRUnixDomainSocketChannelConfig(final ServerJNRUnixDomainSocketChannel channel, final UnixServerSocket socket) {
		super(channel);
	}

	@Override
	public <T> boolean setOption(final ChannelOption<T> option, final T value) {
		// For any option other than SO_BACKLOG, the result is whatever DefaultChannelConfig
		// returns, so this class adds no option beyond the backlog.
		if(option != ChannelOption.SO_BACKLOG) return super.setOption(option, value);
		// validate throws on a null value here, before the unboxing cast below could throw a
		// NullPointerException instead.
		validate(option, value);
		setBacklog((Integer)value);
		return true;
	}

	@Override
	public int getBacklog() { return backlog; }

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setBacklog(final int backlog) {
		this.backlog = backlog;
		return this;
	}

	/**
	 * These four members throw on every call, so anything that reads or sets address reuse, the
	 * receive buffer or performance preferences on this channel gets an
	 * UnsupportedOperationException.
	 */
	@Override
	public boolean isReuseAddress() { throw new UnsupportedOperationException(); }

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setReuseAddress(final boolean reuse_address) { throw new UnsupportedOperationException(); }

	@Override
	public int getReceiveBufferSize() { throw new UnsupportedOperationException(); }

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setReceiveBufferSize(final int receive_buffer_size) { throw new UnsupportedOperationException(); }

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setPerformancePreferences(final int connection_time, final int latency, final int bandwidth) { throw new UnsupportedOperationException(); }

	/**
	 * From here on, each setter calls DefaultChannelConfig's setter and only narrows the return
	 * type to this class.
	 */
	@Override
	public ServerJNRUnixDomainSocketChannelConfig setConnectTimeoutMillis(final int connect_timeout_millis) {
		super.setConnectTimeoutMillis(connect_timeout_millis);
		return this;
	}

	@Override
	@Deprecated
	public ServerJNRUnixDomainSocketChannelConfig setMaxMessagesPerRead(final int max_messages_per_read) {
		super.setMaxMessagesPerRead(max_messages_per_read);
		return this;
	}

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setWriteSpinCount(final int write_spin_count) {
		super.setWriteSpinCount(write_spin_count);
		return this;
	}

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setAllocator(final ByteBufAllocator allocator) {
		super.setAllocator(allocator);
		return this;
	}

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setRecvByteBufAllocator(final RecvByteBufAllocator allocator) {
		super.setRecvByteBufAllocator(allocator);
		return this;
	}

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setAutoRead(final boolean auto_read) {
		super.setAutoRead(auto_read);
		return this;
	}

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setMessageSizeEstimator(final MessageSizeEstimator estimator) {
		super.setMessageSizeEstimator(estimator);
		return this;
	}

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setWriteBufferHighWaterMark(final int write_buffer_high_water_mark) {
		super.setWriteBufferHighWaterMark(write_buffer_high_water_mark);
		return this;
	}

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setWriteBufferLowWaterMark(final int write_buffer_low_water_mark) {
		super.setWriteBufferLowWaterMark(write_buffer_low_water_mark);
		return this;
	}

	@Override
	public ServerJNRUnixDomainSocketChannelConfig setWriteBufferWaterMark(final WriteBufferWaterMark write_buffer_water_mark) {
		super.setWriteBufferWaterMark(write_buffer_water_mark);
		return this;
	}
}
