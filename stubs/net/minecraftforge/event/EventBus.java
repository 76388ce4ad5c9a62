// Stand-in for Forge's event bus (Minecraft 1.4.7): calls each registered @ForgeSubscribe method
// whose parameter is the posted event's class.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> targets = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(ForgeSubscribe.class)) {
                targets.add(target);
                methods.add(method);
            }
        }
    }

    public void post(Object event) {
        for (int i = 0; i < methods.size(); i++) {
            // Only an exact class match counts here. Under Forge, a WorldEvent handler would also
            // get ChunkEvent.Load.
            if (methods.get(i).getParameterTypes()[0] == event.getClass()) {
                try {
                    methods.get(i).invoke(targets.get(i), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
