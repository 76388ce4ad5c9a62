// Stand-in for Forge's FML (Minecraft 1.4.7): the render the host's render manager uses per class.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import unnamed.bbv;

public class RenderingRegistry {
    public static final Map<Class<?>, bbv> renders = new HashMap<>();

    public static void registerEntityRenderingHandler(Class<?> entityClass, bbv render) {
        renders.put(entityClass, render);
    }
}
