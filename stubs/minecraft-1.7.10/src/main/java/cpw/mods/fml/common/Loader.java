// Stand-in for FML's mod loading, for the start: builds the @Mod class on a fresh event bus and
// hands its @Mod.EventHandler methods the pre-init and then the init event, as the host does.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.EventBus;

import java.io.File;
import java.lang.reflect.Method;

import net.minecraftforge.common.MinecraftForge;

public class Loader {
	public static <T> T load(Class<T> mod_class, File config_dir) throws Exception {
		MinecraftForge.EVENT_BUS = new EventBus();
		T mod = mod_class.newInstance();
		Object[] events = {new FMLPreInitializationEvent(mod_class.getAnnotation(Mod.class).modid(), config_dir),
				new FMLInitializationEvent()};
		for(Object event : events) {
			for(Method method : mod_class.getMethods()) {
				if(method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(mod, event);
				}
			}
		}
		return mod;
	}
}
