/*
 * Unit tests for the static slot state in CCTVManager: taking the lowest free slot, the capacity
 * limit, stepping a viewer through the cameras, walking the watched slots, watch counts held at
 * zero or above, and where each camera's tiles sit in the texture grid. Every test starts from the
 * empty slots and zero watch counts that ModTest sets before each test, so each one builds its own
 * state and the tests can run in any order.
 */
package dev.solvabex.cctv_mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CCTVManagerTest extends ModTest {

    private static void register(int x) {
        // Only x varies, with y fixed at 64 and z at 0, so findCamera(x, 64, 0) tells these
        // cameras apart by x alone.
        CCTVManager.registerCamera(x, 64, 0, 0, 0F, 0F, 1F);
    }

    @Test
    public void registrationTakesTheLowestFreeSlotAndRefusesWhenFull() {
        // Thirteen registrations fill slots 0 to 12, and the later refusal shows that 13 is the
        // capacity.
        for (int i = 0; i < 13; i++) register(i);
        CCTVManager.unregisterCamera(4, 64, 0);
        assertTrue(CCTVManager.canRegisterCamera());
        register(100);
        // The freed slot 4 is reused ahead of any higher slot, which camX[4] shows by holding the
        // new x of 100.
        assertEquals(100.0, CCTVManager.camX[4], 0);
        assertEquals(4, CCTVManager.findCamera(100, 64, 0));

        assertFalse(CCTVManager.canRegisterCamera());
        register(200);
        // Registering while full does not throw, and the camera is simply not found afterwards.
        assertEquals(-1, CCTVManager.findCamera(200, 64, 0));
    }

    @Test
    public void selectNextCameraStepsUpThroughThePlayerAndWrapsMovingTheWatchCount() {
        register(0);
        // Slot 5 is marked registered directly and slots 1 to 4 stay empty, so the expected order
        // checks that empty slots are skipped.
        CCTVManager.camRegistered[5] = true;
        // One watcher starts on NO_CAM, so each step can check that the single count moves from
        // the old view to the new one.
        CCTVManager.watchCam(CCTVManager.NO_CAM);

        int view = CCTVManager.NO_CAM;
        int[] order = new int[4];
        for (int i = 0; i < 4; i++) {
            int next = CCTVManager.selectNextCamera(view);
            assertEquals(0, CCTVManager.camWatched[view]);
            assertEquals(1, CCTVManager.camWatched[next]);
            order[i] = view = next;
        }
        // From NO_CAM the steps go to 0, then 5, then PLAYER_CAM, and then wrap to 0 rather than
        // back to NO_CAM.
        assertArrayEquals(new int[] {0, 5, CCTVManager.PLAYER_CAM, 0}, order);
    }

    @Test
    public void getNextWatchedCameraGoesRoundTheWatchedSlots() {
        // With nothing watched, the search answers -1.
        assertEquals(-1, CCTVManager.getNextWatchedCamera(-1));
        register(0);
        register(1);
        register(2);
        CCTVManager.watchCam(0);
        CCTVManager.watchCam(2);
        CCTVManager.watchCam(CCTVManager.PLAYER_CAM);

        assertEquals(0, CCTVManager.getNextWatchedCamera(-1));
        assertEquals(2, CCTVManager.getNextWatchedCamera(0));
        assertEquals(CCTVManager.PLAYER_CAM, CCTVManager.getNextWatchedCamera(2));
        assertEquals(0, CCTVManager.getNextWatchedCamera(CCTVManager.PLAYER_CAM));
        CCTVManager.unwatchCam(0);
        CCTVManager.unwatchCam(2);
        // With only PLAYER_CAM watched, the search from it wraps round to itself.
        assertEquals(CCTVManager.PLAYER_CAM, CCTVManager.getNextWatchedCamera(CCTVManager.PLAYER_CAM));
    }

    @Test
    public void watchCountsNeverGoBelowZero() {
        CCTVManager.unwatchCam(3);
        // Slot 3 already has a count of 0, so moving its watch to 4 leaves 3 at 0 rather than -1.
        CCTVManager.watchCam(4, 3);
        assertEquals(0, CCTVManager.camWatched[3]);
        assertEquals(1, CCTVManager.camWatched[4]);
    }

    @Test
    public void tileIndicesSkipTheReservedRowsAndColumns() {
        int[] first = new int[16];
        // For camera 0, indices 0 to 11 run along the first grid row, then t + 4 jumps the four
        // reserved columns, so tile 12 is index 16, which is row 1, column 0.
        for (int t = 0; t < 16; t++) first[t] = t < 12 ? t : t + 4;
        assertArrayEquals(first, CCTVManager.camTileIndex[0]);

        Set<Integer> used = new HashSet<>();
        for (int cam = 0; cam < CCTVManager.NO_CAM; cam++) {
            for (int index : CCTVManager.camTileIndex[cam]) {
                // In the 16-column grid, index / 16 is the row and index % 16 the column, so the
                // reserved area is columns 12 to 15 of rows 0 to 7, and no two cameras may share
                // an index.
                assertFalse(index / 16 < 8 && index % 16 >= 12);
                assertTrue(used.add(index));
            }
        }
    }
}
