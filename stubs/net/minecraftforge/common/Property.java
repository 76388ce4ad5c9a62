// Stand-in for Forge's Configuration property (Minecraft 1.4.7).
package net.minecraftforge.common;

public class Property {
    private final String value;

    Property(String value) {
        this.value = value;
    }

    public int getInt() {
        return Integer.parseInt(value);
    }
}
