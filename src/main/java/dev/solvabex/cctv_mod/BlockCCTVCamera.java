/*
 * Defines a directional camera block that keeps CCTVManager's slot table in step with the world.
 * The placement method turns the placer's yaw into a face code, stores it through world.c and
 * registers a camera with a matching yaw and unit vector. b with a Random rebuilds a missing entry
 * from the stored face code, and a(..., blockID, meta) removes it.
 */
package dev.solvabex.cctv_mod;

import java.util.Random;

import unnamed.agi;
import unnamed.amq;
import unnamed.ke;
import unnamed.md;
import unnamed.tj;
import unnamed.yc;
import unnamed.ym;

public class BlockCCTVCamera extends amq {

    public BlockCCTVCamera(int blockID) {
        super(blockID, agi.e);
        b("cctvCamera");
        c(2.0F);
        b(10.0F);
        a(tj.b);
    }

    /**
     * Returns 1 for the face that matches the block metadata, 0 otherwise.
     * side is the face (0=down,1=up,2=-z,3=+z,4=-x,5=+x).
     */
    public int a(int side, int meta) {
        if (meta == 0 && side == 3) return 1; // default when block is not placed
        if (side == meta) return 1;
        return 0;
    }

    /** Same gate: only the matching face. */
    public int d(ym world, int x, int y, int z, int side) {
        int meta = world.h(x, y, z);
        if (side == meta) return 1;
        return 0;
    }

    public String getTextureFile() {
        return "/mods/cctv/cctv_blocks.png";
    }

    public void a(yc world, int x, int y, int z, md entity) {
        if (world.I) return;

        // entity.z is scaled to quarter turns and shifted by 0.5 before ke.c; masking with &3
        // keeps whatever integer comes back in 0..3, including results from negative yaws.
        int direction = ke.c(entity.z * 4.0F / 360.0F + 0.5D) & 3;
        double camYaw;
        float vecX = 0, vecZ = 0;

        switch (direction) {
            // These pairs must match the switch in b(..., Random): face 3 is yaw 0 toward +z, 4 is
            // 90 toward -x, 2 is 180 toward -z, 5 is 270 toward +x. Otherwise re-registered
            // cameras would face differently from freshly placed ones.
            case 0:
                world.c(x, y, z, 3);
                camYaw = 0.0;
                vecZ = 1;
                break;
            case 1:
                world.c(x, y, z, 4);
                camYaw = 90.0;
                vecX = -1;
                break;
            case 2:
                world.c(x, y, z, 2);
                camYaw = 180.0;
                vecZ = -1;
                break;
            case 3:
                world.c(x, y, z, 5);
                camYaw = 270.0;
                vecX = 1;
                break;
            // Unreachable after &3, but Java needs it so camYaw is definitely assigned.
            default:
                return;
        }

        // Unlike b(..., Random), this registers without checking findCamera first; registerCamera
        // stores nothing when all 13 slots are taken.
        CCTVManager.registerCamera(x, y, z, camYaw, vecX, 0, vecZ);
    }

    @Override
    public boolean b(yc world, int x, int y, int z) {
        // Answers false before super.b runs, in line with registerCamera, which would find no free
        // slot.
        if (!CCTVManager.canRegisterCamera()) return false;
        return super.b(world, x, y, z);
    }

    public void b(yc world, int x, int y, int z, Random rand) {
        // Skips cameras already in the table, so repeated calls do not fill extra slots.
        if (CCTVManager.findCamera(x, y, z) != -1) return;

        // world.h is read as the face code stored on placement; any value outside 2..5, such as 0,
        // leaves the block unregistered.
        int direction = world.h(x, y, z);
        double camYaw;
        float vecX = 0, vecZ = 0;

        switch (direction) {
            case 2: // -z
                camYaw = 180.0;
                vecZ = -1;
                break;
            case 3: // +z
                camYaw = 0.0;
                vecZ = 1;
                break;
            case 4: // -x
                camYaw = 90.0;
                vecX = -1;
                break;
            case 5: // +x
                camYaw = 270.0;
                vecX = 1;
                break;
            default:
                return;
        }

        CCTVManager.registerCamera(x, y, z, camYaw, vecX, 0, vecZ);
    }

    @Override
    public void a(yc world, int x, int y, int z, int blockID, int meta) {
        super.a(world, x, y, z, blockID, meta);
        if (!world.I) {
            // Clears every slot whose stored coordinates equal this block's.
            CCTVManager.unregisterCamera(x, y, z);
        }
    }
}
