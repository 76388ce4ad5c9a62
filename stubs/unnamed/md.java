// Stand-in for Minecraft 1.4.7's living entity.
package unnamed;

public class md extends lq {
    public md(yc world) {
        super(world);
    }
}
