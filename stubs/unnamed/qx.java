// Stand-in for Minecraft 1.4.7's player.
package unnamed;

public class qx extends md {
    public qx(yc world) {
        super(world);
    }

    /** May edit the block: this stand-in's player always may. */
    public boolean a(int x, int y, int z, int side, ur stack) {
        return true;
    }
}
