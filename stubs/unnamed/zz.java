// Stand-in for Minecraft 1.4.7's Chunk: a 16x256x16 column read from its world.
package unnamed;

public class zz {
    public final yc world;
    public final int g;
    public final int h;

    public zz(yc world, int chunkX, int chunkZ) {
        this.world = world;
        this.g = chunkX;
        this.h = chunkZ;
    }

    public int a(int x, int y, int z) {
        return world.a(g * 16 + x, y, h * 16 + z);
    }

    public int c(int x, int y, int z) {
        return world.h(g * 16 + x, y, h * 16 + z);
    }
}
