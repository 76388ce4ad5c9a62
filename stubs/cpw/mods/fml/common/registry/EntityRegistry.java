// Stand-in for Forge's FML (Minecraft 1.4.7): records each mod entity's name.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

public class EntityRegistry {
    public static final Map<Class<?>, String> entities = new HashMap<>();

    public static void registerModEntity(Class<?> entityClass, String name, int id, Object mod,
                                         int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        entities.put(entityClass, name);
    }
}
