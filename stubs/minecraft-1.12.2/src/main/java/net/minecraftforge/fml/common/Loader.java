// Stand-in for FML's mod loading, for the starts: builds the @Mod class and hands its
// @Mod.EventHandler methods the pre-init and then the init event, as the host does.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Method;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Loader {
	public static <T> T load(Class<T> mod_class, File config_dir) throws ReflectiveOperationException {
		T mod = mod_class.newInstance();
		Object[] events = {new FMLPreInitializationEvent(config_dir, mod_class.getAnnotation(Mod.class).modid()),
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
