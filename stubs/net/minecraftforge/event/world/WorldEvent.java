// Stand-in for Forge's world events (Minecraft 1.4.7).
package net.minecraftforge.event.world;

import unnamed.yc;

/**
 * Unlike Forge's WorldEvent, extends no Event class.
 */
public class WorldEvent {
    public final yc world;

    public WorldEvent(yc world) {
        this.world = world;
    }

    public static class Unload extends WorldEvent {
        public Unload(yc world) {
            super(world);
        }
    }
}
