// Stand-in for Minecraft 1.4.7's creative tab.
package unnamed;

public class tj {
    public static final tj b = new tj();
    public static final tj c = new tj();
}
