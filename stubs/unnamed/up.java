// Stand-in for Minecraft 1.4.7's Item.
package unnamed;

public class up {
    public static final up o = new up(9); // iron ingot
    public static final up aC = new up(75); // redstone

    public final int id;
    public String name;
    public tj tab;

    public up(int id) {
        this.id = id;
    }

    public up b(String name) {
        this.name = name;
        return this;
    }

    public up a(tj tab) {
        this.tab = tab;
        return this;
    }

    /** Used on a block side; true when something was done. */
    public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }
}
