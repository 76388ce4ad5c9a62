/*
 * Tests of the monitor item and its entity: hanging a screen sized to the wall built by wall(),
 * using up the stack, stepping cameras through the entity's a with the matching watch counts, the
 * drop when it breaks, and carrying screen and position through a saved tag and through spawn
 * data. Each test gets a fresh world constructed with false, a player in it and a stack of five
 * monitor items. use() returns the entity a use added, if any.
 */
package dev.solvabex.cctv_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.junit.Test;

import unnamed.bq;
import unnamed.lq;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class MonitorTest extends ModTest {

    private final yc world = new yc(false);
    private final qx player = new qx(world);
    /**
     * The tests expect stack.a to start at 5, fall by one for each screen hung and stay put when
     * nothing hangs.
     */
    private final ur stack = new ur(mod_CCTV.cctvMonitorItem, 5);

    /** A wall of width x height blocks at z 10, from x 0 and y 64 up. */
    private void wall(int width, int height) {
        for (int x = 0; x < width; x++) {
            for (int y = 64; y < 64 + height; y++) world.setBlock(x, y, 10, 1, 0);
        }
    }

    private EntityCCTVMonitor use(yc in, int x, int y, int side) {
        int before = in.entities.size();
        mod_CCTV.cctvMonitorItem.a(stack, player, in, x, y, 10, side, 0.5F, 0.5F, 0.5F);
        // The entity is the first one added by the call, and null means the call added nothing.
        return in.entities.size() > before ? (EntityCCTVMonitor) in.entities.get(before) : null;
    }

    private static void assertSamePlace(EntityCCTVMonitor expected, EntityCCTVMonitor actual) {
        // All of a, b, c, d, t, u and v are compared as one string, so a failure shows every value
        // together.
        assertSame(expected.screen, actual.screen);
        assertEquals(expected.a + "@" + expected.b + "," + expected.c + "," + expected.d + " " + expected.t + "," + expected.u + "," + expected.v,
                actual.a + "@" + actual.b + "," + actual.c + "," + actual.d + " " + actual.t + "," + actual.u + "," + actual.v);
    }

    @Test
    public void usingTheItemOnAWallHangsTheLargestScreenThatFits() {
        wall(1, 1);
        EntityCCTVMonitor lone = use(world, 0, 64, 3);
        // One wall block gives the smallest screen, and a is expected to be 0 after side 3,
        // against 2 after side 2 below.
        assertSame(EnumCCTVScreen.TV1_1, lone.screen);
        assertEquals(0, lone.a);
        assertEquals(4, stack.a);

        wall(2, 1);
        assertSame(EnumCCTVScreen.TV2_1, use(world, 0, 64, 2).screen);
        wall(3, 3);
        // Used on the centre block of the 3 by 3 wall, the chosen screen is TV3_3.
        EntityCCTVMonitor large = use(world, 1, 65, 2);
        assertSame(EnumCCTVScreen.TV3_3, large.screen);
        assertEquals(2, large.a);
        // v is expected to be 10 - 1/32, that is 9.96875.
        assertEquals(10 - 1 / 32.0, large.v, 1e-9);
        // Three screens have been hung, taking the stack from 5 to 2.
        assertEquals(2, stack.a);
    }

    @Test
    public void nothingHangsOnTopOrBottomOnAClientOrWithNoWallBehind() {
        wall(1, 1);
        // Sides 0 and 1 hang nothing, and neither does side 2 at x 5, where no wall block stands.
        assertEquals(null, use(world, 0, 64, 0));
        assertEquals(null, use(world, 0, 64, 1));
        assertEquals(null, use(world, 5, 64, 2));
        assertEquals(5, stack.a);
        yc client = new yc(true);
        client.setBlock(0, 64, 10, 1, 0);
        // The world constructed with true hangs nothing even with a block in place.
        assertEquals(null, use(client, 0, 64, 2));
        // None of the refused uses counted a watcher on NO_CAM.
        assertEquals(0, CCTVManager.camWatched[CCTVManager.NO_CAM]);
    }

    @Test
    public void rightClickCyclesTheCamerasAndMovesTheWatchCount() {
        CCTVManager.registerCamera(0, 64, 0, 0, 0F, 0F, 1F);
        CCTVManager.registerCamera(1, 64, 0, 0, 0F, 0F, 1F);
        wall(1, 1);
        EntityCCTVMonitor monitor = use(world, 0, 64, 2);
        // A new monitor starts on NO_CAM and counts as its one watcher.
        assertEquals(CCTVManager.NO_CAM, monitor.camera);
        assertEquals(1, CCTVManager.camWatched[CCTVManager.NO_CAM]);

        // Slot 0, slot 1, PLAYER_CAM, then round to 0, the same order that
        // CCTVManager.selectNextCamera follows.
        int[] order = {0, 1, CCTVManager.PLAYER_CAM, 0};
        for (int cam : order) {
            int old = monitor.camera;
            assertTrue(monitor.a(player));
            assertEquals(cam, monitor.camera);
            assertEquals(0, CCTVManager.camWatched[old]);
            assertEquals(1, CCTVManager.camWatched[cam]);
        }
        // The test expects x to release the monitor's watch on camera 0.
        monitor.x();
        assertEquals(0, CCTVManager.camWatched[0]);
    }

    @Test
    public void breakingDropsOneMonitor() {
        wall(1, 1);
        EntityCCTVMonitor monitor = use(world, 0, 64, 2);
        monitor.x();
        monitor.h();
        // The drop is the second entity in the world, after the monitor, and holds one item.
        ur drop = ((lq.Item) world.entities.get(1)).stack;
        assertSame(mod_CCTV.cctvMonitorItem, drop.item);
        assertEquals(1, drop.a);
    }

    @Test
    public void aSavedMonitorLoadsInTheSamePlaceOnNoCamera() {
        wall(3, 2);
        EntityCCTVMonitor monitor = use(world, 1, 64, 3);
        // Calling a before saving shows that, whatever camera the monitor then has, the loaded
        // copy still starts on NO_CAM.
        monitor.a(player);
        bq tag = new bq();
        monitor.b(tag);

        EntityCCTVMonitor loaded = new EntityCCTVMonitor(world);
        loaded.a(tag);
        assertSame(EnumCCTVScreen.TV3_2, loaded.screen);
        assertSamePlace(monitor, loaded);
        assertEquals(CCTVManager.NO_CAM, loaded.camera);

        // An unknown screen name in the tag falls back to TV1_1.
        tag.a("Screen", "TV9_9");
        loaded = new EntityCCTVMonitor(world);
        loaded.a(tag);
        assertSame(EnumCCTVScreen.TV1_1, loaded.screen);
    }

    @Test
    public void theClientBuildsTheSameMonitorFromItsSpawnData() {
        wall(2, 2);
        EntityCCTVMonitor monitor = use(world, 0, 64, 2);
        ByteArrayDataOutput data = ByteStreams.newDataOutput();
        monitor.writeSpawnData(data);

        // The copy is built in a world constructed with true, from the bytes alone.
        EntityCCTVMonitor spawned = new EntityCCTVMonitor(new yc(true));
        spawned.readSpawnData(ByteStreams.newDataInput(data.toByteArray()));
        assertSame(EnumCCTVScreen.TV2_2, spawned.screen);
        assertSamePlace(monitor, spawned);
    }

    @Test
    public void theScreenIsTheLargestValidOneElseTheSmallest() {
        wall(2, 2);
        // The five-argument constructor alone must pick TV2_2 against the 2 by 2 wall.
        assertSame(EnumCCTVScreen.TV2_2, new EntityCCTVMonitor(world, 0, 64, 10, 0).screen);
        // At y 80 there is no wall, so no size fits, TV1_1 is kept and c() answers false.
        EntityCCTVMonitor nowhere = new EntityCCTVMonitor(world, 0, 80, 10, 0);
        assertSame(EnumCCTVScreen.TV1_1, nowhere.screen);
        assertFalse(nowhere.c());
    }
}
