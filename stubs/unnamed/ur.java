// Stand-in for Minecraft 1.4.7's ItemStack.
package unnamed;

public class ur {
    /** The block or item. */
    public final Object item;
    public int a;

    public ur(amq block, int size) {
        this.item = block;
        this.a = size;
    }

    public ur(up item, int size) {
        this.item = item;
        this.a = size;
    }

    public ur(up item) {
        this(item, 1);
    }
}
