/*
 * Tests of the mod's camera block against CCTVManager's slots: the facing set on placement,
 * refusal once the slots are full, freeing a slot, registering blocks already in the world on a
 * block call and on a chunk load, which side shows the lens, and clearing on a world unload. Each
 * test has its own pair of worlds, one constructed with false and one with true, and expects only
 * the false one to change the slots. cameras() renders all registered slots as one string, so each
 * assert checks the whole set at once.
 */
package dev.solvabex.cctv_mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.CCTVExample;

import java.util.Random;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.Test;

import unnamed.amq;
import unnamed.qx;
import unnamed.yc;
import unnamed.zz;

public class CameraBlockTest extends ModTest {

    /**
     * The tests expect registering and freeing of slots to happen in this world.
     */
    private final yc world = new yc(false);
    /**
     * The tests expect this world to leave the slots untouched.
     */
    private final yc clientWorld = new yc(true);
    private final amq block = mod_CCTV.cctvCameraBlock;

    private boolean place(yc in, int x, float yaw) {
        // Every camera goes at y 64 and z 0, so x alone identifies it in cameras().
        return CCTVExample.place(in, new qx(in), x, 64, 0, yaw);
    }

    /** Slot, x, yaw, vector x and z of every registered block camera. */
    private static String cameras() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < CCTVManager.MAX_CAMERAS; i++) {
            if (CCTVManager.camRegistered[i]) {
                // The int casts keep the string free of decimals.
                out.append(i).append(':').append((int) CCTVManager.camX[i]).append(',').append((int) CCTVManager.camYaw[i])
                        .append(',').append((int) CCTVManager.camOffsetX[i]).append(',').append((int) CCTVManager.camOffsetZ[i]).append(' ');
            }
        }
        // trim removes the space left after the last camera.
        return out.toString().trim();
    }

    @Test
    public void placingFacesThePlacersYaw() {
        float[] yaws = {0F, 90F, 180F, 270F, -90F};
        // Yaw 0 gives metadata 3, 90 gives 4, 180 gives 2 and 270 gives 5, and -90 gives the same
        // 5 as 270.
        int[] metadata = {3, 4, 2, 5, 5};
        for (int x = 0; x < yaws.length; x++) {
            assertTrue(place(world, x, yaws[x]));
            assertEquals(metadata[x], world.h(x, 64, 0));
        }
        // The facing vector follows the yaw: 0 gives 0,1 in x and z, 90 gives -1,0, 180 gives
        // 0,-1, and the -90 camera is stored with yaw 270.
        assertEquals("0:0,0,0,1 1:1,90,-1,0 2:2,180,0,-1 3:3,270,1,0 4:4,270,1,0", cameras());
    }

    @Test
    public void aClientWorldRegistersNothing() {
        place(clientWorld, 0, 90F);
        assertEquals("", cameras());
    }

    @Test
    public void mayPlaceRefusesOnceThirteenAreRegisteredUntilOneIsBroken() {
        for (int x = 0; x < 13; x++) assertTrue(place(world, x, 0F));
        // With all 13 slots taken, the four-argument b must answer false at x 13.
        assertFalse(block.b(world, 13, 64, 0));

        // Calling a at x 5 with the block's id and metadata 3 must free slot 5, and the next
        // camera then lands there.
        block.a(world, 5, 64, 0, block.cm, 3);
        assertTrue(place(world, 13, 0F));
        assertEquals(13, (int) CCTVManager.camX[5]);
    }

    @Test
    public void breakingFreesTheSlotOnTheServerOnly() {
        place(world, 0, 0F);
        // The same call on the world constructed with true must keep slot 0 registered.
        block.a(clientWorld, 0, 64, 0, block.cm, 3);
        assertTrue(CCTVManager.camRegistered[0]);
        block.a(world, 0, 64, 0, block.cm, 3);
        assertFalse(CCTVManager.camRegistered[0]);
    }

    @Test
    public void aBlockTickRegistersAnUnknownCameraOnce() {
        // Blocks set directly are not registered until b is called; metadata 4 matches the yaw-90
        // placement, while metadata 0, which no placement produces, must register nothing.
        world.setBlock(1, 64, 0, block.cm, 4);
        world.setBlock(2, 64, 0, block.cm, 0);
        block.b(world, 1, 64, 0, new Random());
        // A second call at the same block must not take a second slot.
        block.b(world, 1, 64, 0, new Random());
        block.b(world, 2, 64, 0, new Random());
        assertEquals("0:1,90,-1,0", cameras());

        // The block stays in the world after a frees slot 0, so the next b registers it again into
        // the lowest free slot, and the string is unchanged.
        block.a(world, 1, 64, 0, block.cm, 4);
        block.b(world, 1, 64, 0, new Random());
        assertEquals("0:1,90,-1,0", cameras());
    }

    @Test
    public void onlyTheFacingSideShowsTheLens() {
        world.setBlock(0, 64, 0, block.cm, 4);
        int[] sides = new int[6];
        // Only side 4 answers 1 for a block with metadata 4, so the lens side matches the
        // metadata.
        for (int side = 0; side < 6; side++) sides[side] = block.d(world, 0, 64, 0, side);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 0}, sides);
        // Given metadata 0, the two-argument form puts the lens on side 3, the facing a yaw-0
        // placement gets.
        assertEquals(1, block.a(3, 0));
        assertEquals(0, block.a(2, 0));
    }

    @Test
    public void aLoadedChunkRegistersItsCamerasOnce() {
        // Chunk -1, -1 holds x and z -16..-1.
        world.setBlock(-13, 70, -11, block.cm, 2);
        // This block is at the corner of the chunk, at y 0 and z -16, and it still registers.
        world.setBlock(-1, 0, -16, block.cm, 5);
        // Metadata 1 is not a facing, so this block is skipped.
        world.setBlock(-2, 70, -11, block.cm, 1);
        // Id 1 is not the camera block, so this block is skipped despite a valid metadata.
        world.setBlock(-3, 70, -11, 1, 2);
        // x 0 falls in chunk 0, outside the loaded chunk.
        world.setBlock(0, 70, -11, block.cm, 2);
        // Posting the load twice checks that a second load does not register the same blocks
        // again.
        for (int i = 0; i < 2; i++) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new zz(world, -1, -1)));
        // The expected string also pins the scan order: the y-0, z-16 block takes slot 0 ahead of
        // the one at y 70.
        assertEquals("0:-1,270,1,0 1:-13,180,0,-1", cameras());
        // camZ is checked separately because cameras() leaves z out.
        assertEquals(-11.0, CCTVManager.camZ[1], 0);

        clientWorld.setBlock(-13, 70, -11, block.cm, 3);
        // The reset clears the server cameras, so only the client-world load is judged.
        CCTVManager.reset();
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new zz(clientWorld, -1, -1)));
        assertEquals("", cameras());
    }

    @Test
    public void unloadingAServerWorldEmptiesTheSlots() {
        place(world, 0, 0F);
        // Unloading the world constructed with true must keep the slot.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(clientWorld));
        assertEquals("0:0,0,0,1", cameras());
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
        assertEquals("", cameras());
    }
}
