// Stand-in for Minecraft 1.4.7's block access.
package unnamed;

public interface ym {
    int h(int x, int y, int z);
}
