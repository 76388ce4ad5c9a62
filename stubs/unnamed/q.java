// Stand-in for Minecraft 1.4.7's Direction: block side 2..5 to hanging direction (0 +z, 1 -x, 2 -z, 3 +x).
package unnamed;

public class q {
    public static final int[] e = {-1, -1, 2, 0, 1, 3};
}
