// Stand-in for Minecraft 1.4.7's MathHelper.
package unnamed;

public class ke {
    public static int c(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }
}
