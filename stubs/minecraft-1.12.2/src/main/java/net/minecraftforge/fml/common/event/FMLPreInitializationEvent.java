// Stand-in for Forge 1.12.2's FMLPreInitializationEvent: the mod's log and config file.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
	private final File config_dir;
	private final String modid;

	/**
	 * The caller passes the directory and id here, where Forge builds this event itself.
	 */
	public FMLPreInitializationEvent(File config_dir, String modid) {
		this.config_dir = config_dir;
		this.modid = modid;
	}

	public Logger getModLog() {
		return LogManager.getLogger(modid);
	}

	public File getSuggestedConfigurationFile() {
		return new File(config_dir, modid + ".cfg");
	}
}
