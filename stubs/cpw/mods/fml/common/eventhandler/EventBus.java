package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class EventBus {
    /** Each entry is {object, method}. */
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    /** Takes every public @SubscribeEvent method of the object that has one parameter. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1)
                handlers.add(new Object[]{target, method});
    }

    /** Calls each registered method whose parameter takes the event. */
    public void post(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event))
                continue;
            try {
                method.invoke(handler[0], event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
