// Stand-in for FML 1.7.10's EventBus: calls each registered @SubscribeEvent method whose
// parameter takes the posted event.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventBus {
	private final Map<Method, Object> handlers = new LinkedHashMap<Method, Object>();

	public void register(Object target) {
		for(Method method : target.getClass().getMethods()) {
			if(method.isAnnotationPresent(SubscribeEvent.class)) handlers.put(method, target);
		}
	}

	public void post(Event event) {
		for(Map.Entry<Method, Object> handler : handlers.entrySet()) {
			if(!handler.getKey().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.getKey().invoke(handler.getValue(), event);
			} catch(ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
