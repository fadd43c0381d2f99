package org.dorlatix.nettychannels;

import io.netty.channel.DefaultChannelConfig;

import jnr.unixsocket.UnixSocket;

/**
 * Options of an accepted Unix domain connection: Netty's defaults, no socket option of its own.
 */
public class JNRUnixDomainSocketChannelConfig extends DefaultChannelConfig {
	public JNRUnixDomainSocketChannelConfig(final JNRUnixDomainSocketChannel channel, final UnixSocket socket) {
		super(channel);
	}
}
