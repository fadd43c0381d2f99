// Stand-in for FML 1.7.10's pre-init event: the mod's logger (log4j's simple one, to the console)
// and its config file, <modid>.cfg.
package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.simple.SimpleLoggerContext;

public class FMLPreInitializationEvent {
	private final String modid;
	private final File config_dir;

	public FMLPreInitializationEvent(String modid, File config_dir) {
		this.modid = modid;
		this.config_dir = config_dir;
	}

	public Logger getModLog() {
		return new SimpleLoggerContext().getLogger(modid);
	}

	public File getSuggestedConfigurationFile() {
		return new File(config_dir, modid + ".cfg");
	}
}
