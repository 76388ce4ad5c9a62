// Stand-in for Minecraft 1.4.7's hanging entity: a screen of d() x g() pixels (16 a block) that
// hangs on the wall block b, c, d, in front of its side that direction a faces.
package unnamed;

public abstract class mb extends lq {
    private static final int[] FACING_X = {0, -1, 0, 1};
    private static final int[] FACING_Z = {1, 0, -1, 0};

    public int a, b, c, d;

    public mb(yc world) {
        super(world);
    }

    public mb(yc world, int x, int y, int z, int direction) {
        this(world);
        this.b = x;
        this.c = y;
        this.d = z;
        a(direction);
    }

    /** Faces the direction and moves to the centre of the screen, just off the wall. */
    public void a(int direction) {
        a = direction;
        z = direction * 90;
        // A screen spans blocks -(n-1)/2 .. n/2 of the tile, so an even one is centred between two.
        double along = (d() / 16 + 1) % 2 * 0.5;
        double out = 0.5 + 1 / 32.0;
        t = b + 0.5 + FACING_X[a] * out + Math.abs(FACING_Z[a]) * along;
        u = c + 0.5 + (g() / 16 + 1) % 2 * 0.5;
        v = d + 0.5 + FACING_Z[a] * out + Math.abs(FACING_X[a]) * along;
    }

    /** True only where every wall block behind the screen is there. */
    public boolean c() {
        int width = d() / 16;
        int height = g() / 16;
        for (int i = -(width - 1) / 2; i <= width / 2; i++) {
            for (int j = -(height - 1) / 2; j <= height / 2; j++) {
                if (p.a(b + i * Math.abs(FACING_Z[a]), c + j, d + i * Math.abs(FACING_X[a])) == 0) return false;
            }
        }
        return true;
    }

    public abstract int d();

    public abstract int g();

    /** Drops what the entity was made from. */
    public abstract void h();

    public void b(bq tag) {
        tag.a("Direction", a);
        tag.a("TileX", b);
        tag.a("TileY", c);
        tag.a("TileZ", d);
    }

    public void a(bq tag) {
        b = tag.e("TileX");
        c = tag.e("TileY");
        d = tag.e("TileZ");
        a(tag.e("Direction"));
    }
}
