// Stand-in for Forge 1.12.2's EventBus: calls each registered @SubscribeEvent method that takes
// the posted event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
	private final Map<Object, List<Method>> listeners = new LinkedHashMap<>();

	public void register(Object target) {
		List<Method> methods = new ArrayList<>();
		for(Method method : target.getClass().getMethods()) {
			if(method.isAnnotationPresent(SubscribeEvent.class)) methods.add(method);
		}
		listeners.put(target, methods);
	}

	public void unregister(Object target) {
		listeners.remove(target);
	}

	/**
	 * Returns nothing here, whereas Forge's post returns whether the event was canceled and calls
	 * handlers in priority order.
	 */
	public void post(Object event) {
		for(Map.Entry<Object, List<Method>> listener : new ArrayList<>(listeners.entrySet())) {
			for(Method method : listener.getValue()) {
				if(!method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(listener.getKey(), event);
				} catch(ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
