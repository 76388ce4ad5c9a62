// Stand-in for Minecraft 1.4.7's Entity.
package unnamed;

public class lq {
    public yc p;
    public double t, u, v;
    public double q, r, s;
    public double T, U, V;
    public float z, A, B, C;
    public float M;
    public boolean dead;

    public lq(yc world) {
        this.p = world;
        a();
    }

    /** Entity init, called by the constructor. */
    protected void a() {
    }

    public void x() {
        dead = true;
    }

    /** Drops the stack into the world, offsetY above this entity. */
    public void a(ur stack, float offsetY) {
        Item item = new Item(p, stack);
        item.t = t;
        item.u = u + offsetY;
        item.v = v;
        p.d(item);
    }

    public void a(bq tag) {
    }

    public void b(bq tag) {
    }

    /** A dropped stack. */
    public static class Item extends lq {
        public final ur stack;

        public Item(yc world, ur stack) {
            super(world);
            this.stack = stack;
        }
    }
}
