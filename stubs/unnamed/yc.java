// Stand-in for Minecraft 1.4.7's World: blocks with metadata and a list of entities, with no
// generation, physics or lighting.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class yc implements ym {
    public final boolean I;
    public final List<lq> entities = new ArrayList<>();
    /** Packed light, the same everywhere: full sky and block light. */
    public int light = 15 << 20 | 15 << 4;
    private final Map<List<Integer>, int[]> blocks = new HashMap<>();

    public yc(boolean client) {
        this.I = client;
    }

    /** The host's part: sets a block and its metadata; id 0 is air. */
    public void setBlock(int x, int y, int z, int id, int meta) {
        if (id == 0) blocks.remove(Arrays.asList(x, y, z));
        else blocks.put(Arrays.asList(x, y, z), new int[] {id, meta});
    }

    public int a(int x, int y, int z) {
        int[] block = block(x, y, z);
        return block == null ? 0 : block[0];
    }

    public int h(int x, int y, int z) {
        int[] block = block(x, y, z);
        return block == null ? 0 : block[1];
    }

    public void c(int x, int y, int z, int meta) {
        int[] block = block(x, y, z);
        if (block != null) block[1] = meta;
    }

    private int[] block(int x, int y, int z) {
        return blocks.get(Arrays.asList(x, y, z));
    }

    public boolean d(lq entity) {
        return entities.add(entity);
    }

    public int i(int x, int y, int z, int minBlockLight) {
        return light;
    }
}
