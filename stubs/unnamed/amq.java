// Stand-in for Minecraft 1.4.7's Block.
package unnamed;

import java.util.Random;

public class amq {
    public static final amq P = new amq(20, agi.e); // glass

    public final int cm;
    public String name;
    public float hardness;
    public float resistance;
    public tj tab;

    public amq(int id, agi material) {
        this.cm = id;
    }

    public amq b(String name) {
        this.name = name;
        return this;
    }

    public amq c(float hardness) {
        this.hardness = hardness;
        return this;
    }

    public amq b(float resistance) {
        this.resistance = resistance;
        return this;
    }

    public amq a(tj tab) {
        this.tab = tab;
        return this;
    }

    /** May place: only where the world holds no block. */
    public boolean b(yc world, int x, int y, int z) {
        return world.a(x, y, z) == 0;
    }

    /** Broken. */
    public void a(yc world, int x, int y, int z, int blockId, int meta) {
    }

    /** Placed by a living entity. */
    public void a(yc world, int x, int y, int z, md placer) {
    }

    /** Block tick. */
    public void b(yc world, int x, int y, int z, Random random) {
    }

    /** Texture index of a side. */
    public int a(int side, int meta) {
        return 0;
    }

    public int d(ym world, int x, int y, int z, int side) {
        return a(side, world.h(x, y, z));
    }
}
