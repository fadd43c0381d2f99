// Stand-in for Forge's event bus (an interface there, one plain class here): post calls each
// registered object's @SubscribeEvent methods whose parameter takes the event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
	private final List<Object> listeners = new ArrayList<>();

	public void register(Object target) {
		listeners.add(target);
	}
	public void post(Object event) {
		for(final Object target : listeners)
			for(final Method method : target.getClass().getMethods()) {
				if(!method.isAnnotationPresent(SubscribeEvent.class) || !method.getParameterTypes()[0].isInstance(event))
					continue;
				try {
					method.invoke(target, event);
				} catch(ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
	}
}
