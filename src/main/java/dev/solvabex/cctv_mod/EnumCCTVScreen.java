package dev.solvabex.cctv_mod;

/**
 * Screen sizes for CCTV monitors.
 * Limited to multiples of 16 to match the 16x16 camera sprite grid.
 * The largest screen is 3x3 (48x48 pixels).
 * Keep entries in increasing size. The monitor constructor takes the last valid one as the
 * largest.
 */
public enum EnumCCTVScreen {

    // title          sizeX  sizeY
    TV1_1("TV1_1", 16, 16),
    TV2_1("TV2_1", 32, 16),
    TV2_2("TV2_2", 32, 32),
    TV3_2("TV3_2", 48, 32),
    TV3_3("TV3_3", 48, 48);

    public final String title;
    public final int sizeX;
    public final int sizeY;

    EnumCCTVScreen(String title, int sizeX, int sizeY) {
        this.title = title;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }
}
