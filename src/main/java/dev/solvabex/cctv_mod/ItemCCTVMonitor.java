package dev.solvabex.cctv_mod;

import unnamed.q;
import unnamed.qx;
import unnamed.tj;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

public class ItemCCTVMonitor extends up {

    public ItemCCTVMonitor(int itemID) {
        super(itemID);
        b("cctvMonitor");
        a(tj.c);
    }

    public String getTextureFile() {
        return "/mods/cctv/cctv_items.png";
    }

    /**
     * Place a monitor on the side clicked (not top or bottom). The entity is created
     * first so it picks its screen size, then spawned only if the player may edit
     * the block and the surface is valid. Uses q directions instead of degrees.
     */
    public boolean a(ur stack, qx player, yc world, int blockX, int blockY, int blockZ, int side, float hitX, float hitY, float hitZ) {
        if (side == 0 || side == 1) return false;

        // side is 2..5 here, since 0 and 1 returned above.
        int facing = q.e[side];
        System.out.println("[CCTV] onItemUse: side=" + side + " dir=" + facing + " at " + blockX + "," + blockY + "," + blockZ
                + " isRemote=" + world.I);

        // Create entity so it picks the right screen size via isValid()
        EntityCCTVMonitor monitor = new EntityCCTVMonitor(world, blockX, blockY, blockZ, facing);
        System.out.println("[CCTV] monitor created: screen=" + (monitor.screen != null ? monitor.screen.title : "null") + " valid=" + monitor.c() + " pos=" + monitor.t + "," + monitor.u + "," + monitor.v);

        // Permission and space check (Paintings pattern)
        if (!player.a(blockX, blockY, blockZ, side, stack)) {
            System.out.println("[CCTV] canPlayerEdit=false");
            monitor.x();
            return false;
        }

        if (!monitor.c()) {
            System.out.println("[CCTV] onValidSurface=false, not placing");
            monitor.x();
            return false;
        }

        if (!world.I) {
            world.d(monitor);
            System.out.println("[CCTV] Monitor spawned!");
        } else {
            monitor.x();
        }
        // stack.a is decremented even when world.I is set and nothing is spawned here.
        stack.a--;
        return true;
    }
}
