/*
 * Forge server-side mod that, in pre-init, reads a Unix domain socket path from its config
 * (default mcipm) and marks that file for deletion at JVM exit. In init it binds a Netty server on
 * that path. Each accepted connection gets a pipeline of PacketDecoder followed by ServerHandler,
 * both given the mod log. init depends on socket_file having been set in pre_init, which Forge
 * fires first.
 */
package org.dorlatix.minecraft.mcipm;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

import java.io.File;
import java.nio.channels.spi.SelectorProvider;
import java.util.concurrent.Executor;

import jnr.enxio.channels.NativeSelectorProvider;
import jnr.unixsocket.UnixSocketAddress;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;
import org.dorlatix.nettychannels.JNRUnixDomainSocketChannel;
import org.dorlatix.nettychannels.ServerJNRUnixDomainSocketChannel;

/**
 * Accepts remote sides of any version and loads only on game versions from 1.12 up to but
 * excluding 1.13.
 */
@Mod(modid=ForgeMod.MODID, version=ForgeMod.VERSION,
		acceptableRemoteVersions="*",acceptedMinecraftVersions="[1.12,1.13)",
		serverSideOnly=true, useMetadata=true)
public class ForgeMod {
	public static final String MODID = "mcipm";
	public static final String VERSION = "1.0.0";

	private Logger log;
	private Configuration config;

	private File socket_file;
	@Mod.EventHandler
	public void pre_init(FMLPreInitializationEvent event) {
		log = event.getModLog();
		config = new Configuration(event.getSuggestedConfigurationFile());
		String socket_path = config.getString("SocketPath", "mcipm", "mcipm", "Server Unix domain socket path");
		socket_file = new File(socket_path);
		socket_file.deleteOnExit();
		// Writes the config only when reading it added or changed an entry, such as the default
		// path.
		if(config.hasChanged()) config.save();
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		UnixSocketAddress address = new UnixSocketAddress(socket_file);
		SelectorProvider selector_provider = NativeSelectorProvider.getInstance();
		// A thread count of 0 lets Netty pick its default; both groups use the JNR native selector
		// provider so they can poll Unix socket channels.
		EventLoopGroup boss_group = new NioEventLoopGroup(0, (Executor)null, selector_provider);
		EventLoopGroup worker_group = new NioEventLoopGroup(0, (Executor)null, selector_provider);
		ServerBootstrap bootstrap = new ServerBootstrap();
		bootstrap.group(boss_group, worker_group);
		bootstrap.channel(ServerJNRUnixDomainSocketChannel.class);
		bootstrap.childHandler(new ChannelInitializer<JNRUnixDomainSocketChannel>() {
			@Override
			public void initChannel(JNRUnixDomainSocketChannel channel) {
				channel.pipeline().addLast(new PacketDecoder(log), new ServerHandler(log));
			}
		});
		bootstrap.option(ChannelOption.SO_BACKLOG, 16);
		ChannelFuture future = bootstrap.bind(address);
		try {
			// Blocks until the bind completes; an interrupt is only printed and init returns.
			future.sync();
			log.info("socket bind to " + socket_file.toString());
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
	}
}
