// Stand-in for Minecraft 1.4.7's Material.
package unnamed;

public class agi {
    public static final agi e = new agi();
}
