// Stand-in for Forge's chunk events (Minecraft 1.4.7).
package net.minecraftforge.event.world;

import unnamed.zz;

public class ChunkEvent extends WorldEvent {
    private final zz chunk;

    public ChunkEvent(zz chunk) {
        super(chunk.world);
        this.chunk = chunk;
    }

    public zz getChunk() {
        return chunk;
    }

    public static class Load extends ChunkEvent {
        public Load(zz chunk) {
            super(chunk);
        }
    }
}
