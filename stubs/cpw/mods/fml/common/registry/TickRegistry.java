// Stand-in for Forge's FML (Minecraft 1.4.7): keeps the tick handlers for the host to call.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class TickRegistry {
    public static final Map<Side, List<ITickHandler>> handlers = new EnumMap<>(Side.class);

    public static void registerTickHandler(ITickHandler handler, Side side) {
        handlers.computeIfAbsent(side, s -> new ArrayList<>()).add(handler);
    }

    /** The host's part: one client tick of this type, the start and then the end. */
    public static void tick(TickType type, Object... tickData) {
        for (ITickHandler handler : handlers.get(Side.CLIENT)) {
            if (handler.ticks().contains(type)) {
                handler.tickStart(EnumSet.of(type), tickData);
                handler.tickEnd(EnumSet.of(type), tickData);
            }
        }
    }
}
