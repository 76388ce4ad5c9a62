/*
 * Tests of the mod's client-side work in a real OpenGL context: the client tick copying the player
 * into PLAYER_CAM, the render tick drawing a watched camera's view into that camera's tiles of a
 * 512 by 512 atlas, pacing by camSpeed, the depth setting, and a monitor drawing either a fixed
 * cell or its camera's tiles. One 640 by 480 Minecraft instance is shared by all tests, and
 * resetGame restores the settings the mod reads before each one. NotingRenderer records the game's
 * state each time a view is drawn, so the tests can check what the mod set before drawing and what
 * it restored afterwards.
 */
package dev.solvabex.cctv_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.TickRegistry;

import example.CCTVExample;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import unnamed.bfe;
import unnamed.qx;
import unnamed.yc;

/** Runs in a real OpenGL context: the stand-in game's LWJGL display. */
public class RenderTest extends ModTest {

    private static Minecraft mc;
    /**
     * Static so one instance serves every test, with resetGame clearing its records.
     */
    private static final NotingRenderer renderer = new NotingRenderer();

    /** The stand-in world renderer, noting the game's view and settings at each render. */
    private static class NotingRenderer extends Minecraft.WorldRenderer {
        final List<String> seen = new ArrayList<>();

        @Override
        public void a(float partialTicks, long finishTime) {
            // Recorded before the normal draw, so each entry shows the state in force while that
            // view was drawn.
            seen.add(mc.h.getClass().getSimpleName() + " " + mc.h.t + "," + mc.h.u + "," + mc.h.v + " yaw " + mc.h.z
                    + " size " + mc.c + "x" + mc.d + " view " + mc.y.W + " hide " + mc.y.V + " distance " + mc.y.e
                    + " scissor " + GL11.glIsEnabled(GL11.GL_SCISSOR_TEST));
            super.a(partialTicks, finishTime);
        }
    }

    @BeforeClass
    public static void startGame() throws Exception {
        mc = new Minecraft(640, 480, new yc(false));
        // From here on, every world draw in this class goes through the recording renderer.
        mc.t = renderer;
    }

    @Before
    public void resetGame() {
        renderer.seen.clear();
        // -1 is the value from which getNextWatchedCamera returns the first watched slot, as
        // CCTVManagerTest shows.
        CCTVPipRenderer.cctvCurrentCam = -1;
        CCTVManager.camSpeed = 0;
        CCTVManager.fieldDepth = 64;
        // The paused test sets mc.w to true, and it is put back here.
        mc.w = false;
        mc.g.t = 100;
        mc.g.u = 70;
        mc.g.v = 100;
    }

    private static void renderTick() {
        // With the previous time at 0, the time elapsed far exceeds any camSpeed used here, even
        // 60000, so this tick always draws.
        CCTVPipRenderer.cctvPrevRenderTime = 0;
        TickRegistry.tick(TickType.RENDER, 0.5F);
    }

    private static int pixel(int x, int y) {
        ByteBuffer rgba = ByteBuffer.allocateDirect(4);
        GL11.glReadPixels(x, y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, rgba);
        // getInt reads big-endian, so the int is R, G, B, A from high byte to low, and 0xFF alone
        // is opaque black.
        return rgba.getInt(0);
    }

    private static void bindAtlas() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.o.b(CCTVManager.textureName));
    }

    private static Set<Integer> tileColours(int cam) {
        ByteBuffer atlas = ByteBuffer.allocateDirect(512 * 512 * 4);
        bindAtlas();
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, atlas);
        Set<Integer> colours = new HashSet<>();
        for (int index : CCTVManager.camTileIndex[cam]) {
            for (int y = 0; y < 32; y++) {
                // Tiles are 32 pixels square, 16 to a row of 512 pixels: index 17 starts at pixel
                // row 32 and column 32, so the byte offset is ((32 + y) * 512 + 32 + x) * 4.
                for (int x = 0; x < 32; x++) colours.add(atlas.getInt(((index / 16 * 32 + y) * 512 + index % 16 * 32 + x) * 4));
            }
        }
        return colours;
    }

    private static void fillAtlas(int x, int y, int size, int rgba) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(size * size * 4);
        while (pixels.hasRemaining()) pixels.putInt(rgba);
        // flip sets the position back to 0, so the upload reads all the pixels just written.
        pixels.flip();
        bindAtlas();
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x, y, size, size, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
    }

    /** The colour that CCTVExample.draw put x, y blocks from the centre of its 4 x 3 block view. */
    private static int drawnAt(double x, double y) {
        // 4 blocks over 640 pixels and 3 over 480 make 160 pixels a block, centred: x -0.75 maps
        // to pixel (1.25 * 160) = 200.
        return pixel((int) ((x + 2) * 160), (int) ((y + 1.5) * 160));
    }

    @Test
    public void theClientTickCopiesThePlayerIntoPlayerCam() {
        mc.g.z = 45F;
        mc.g.A = 10F;
        // The second tick runs with no player set, and it must neither fail nor change PLAYER_CAM.
        TickRegistry.tick(TickType.CLIENT);
        qx player = mc.g;
        mc.g = null;
        TickRegistry.tick(TickType.CLIENT);
        mc.g = player;

        int cam = CCTVManager.PLAYER_CAM;
        // 71.12 is the player's y of 70 plus 1.12.
        assertEquals("100.0,71.12,100.0,45.0,10.0", CCTVManager.camX[cam] + "," + CCTVManager.camY[cam] + ","
                + CCTVManager.camZ[cam] + "," + CCTVManager.camYaw[cam] + "," + CCTVManager.camPitch[cam]);
    }

    @Test
    public void theRenderTickCopiesEachWatchedCameraIntoItsOwnTiles() {
        CCTVManager.registerCamera(0, 64, 0, 0.0, 0F, 0F, 1F);
        // The three cameras face yaw 0, 90 and 180, 8 blocks apart in x.
        CCTVManager.registerCamera(8, 64, 0, 90.0, -1F, 0F, 0F);
        CCTVManager.registerCamera(16, 64, 0, 180.0, 0F, 0F, -1F);
        CCTVManager.watchCam(0);
        CCTVManager.watchCam(1);
        // Slot 2 is never watched, so its tiles are sampled now and must be unchanged at the end.
        Set<Integer> unwatched = tileColours(2);
        // W is set to 1 and the frame is cleared to black, so the test can see that the tick
        // restores both.
        mc.y.W = 1;
        GL11.glViewport(0, 0, 640, 480);
        GL11.glClearColor(0F, 0F, 0F, 1F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);

        renderTick();
        // The feed is drawn into the bottom-left 128 by 128 pixels: pixel 0,0 is covered while
        // 128,0 and 0,128 stay cleared black.
        int first = pixel(0, 0);
        assertEquals(0xFF, pixel(128, 0));
        assertEquals(0xFF, pixel(0, 128));
        renderTick();
        int second = pixel(0, 0);

        // The two ticks draw different cameras, each in a single colour, the first into slot 0's
        // tiles and the second into slot 1's.
        assertNotEquals(first, second);
        assertEquals(Collections.singleton(first), tileColours(0));
        assertEquals(Collections.singleton(second), tileColours(1));
        assertEquals(unwatched, tileColours(2));
        // While a camera draws, the size is 128 by 128, W is 0, V is true, e is 2 at fieldDepth 64
        // and scissoring is on; its position is the block's x and y plus 0.5.
        String settings = " size 128x128 view 0 hide true distance 2 scissor true";
        assertEquals(Arrays.asList("EntityCCTVCamera 0.5,64.5,0.5 yaw 0.0" + settings, "EntityCCTVCamera 8.5,64.5,0.5 yaw 90.0" + settings),
                renderer.seen);
        // Afterwards mc.h is the player again, and the size, W, V, e and scissoring are back to
        // their earlier values.
        assertSame(mc.g, mc.h);
        assertEquals("640x480 view 1 hide false distance 0 scissor false", mc.c + "x" + mc.d + " view " + mc.y.W + " hide " + mc.y.V
                + " distance " + mc.y.e + " scissor " + GL11.glIsEnabled(GL11.GL_SCISSOR_TEST));
        // resetGame does not touch W, so this test puts it back itself.
        mc.y.W = 0;
    }

    @Test
    public void watchedCamerasTakeTurnsNoMoreOftenThanCameraSpeed() {
        CCTVManager.registerCamera(0, 64, 0, 0.0, 0F, 0F, 1F);
        CCTVManager.watchCam(0);
        CCTVManager.watchCam(CCTVManager.PLAYER_CAM);
        // At camSpeed 0 these three ticks draw camera 0, the player view, then camera 0 again, and
        // the next renderTick draws the player view.
        for (int i = 0; i < 3; i++) renderTick();
        CCTVManager.camSpeed = 60000;
        renderTick();
        // Without zeroing the previous time, this tick falls within 60000 ms of the last one and
        // draws nothing, so four views are recorded.
        TickRegistry.tick(TickType.RENDER, 0.5F);

        List<String> views = new ArrayList<>();
        for (String seen : renderer.seen) views.add(seen.split(" ")[0]);
        assertEquals(Arrays.asList("EntityCCTVCamera", "qx", "EntityCCTVCamera", "qx"), views);
    }

    @Test
    public void nothingRendersWhenPausedUnwatchedOrUnregistered() {
        CCTVManager.registerCamera(0, 64, 0, 0.0, 0F, 0F, 1F);
        CCTVManager.watchCam(0);
        // Paused, then unwatched, then watching slot 3, which holds no camera: none of the three
        // ticks may draw.
        mc.w = true;
        renderTick();
        mc.w = false;
        CCTVManager.unwatchCam(0);
        renderTick();
        CCTVManager.watchCam(3);
        renderTick();
        assertEquals(Collections.emptyList(), renderer.seen);
    }

    @Test
    public void theCameraRenderSeesAtLeastFieldDepthBlocks() {
        CCTVManager.registerCamera(0, 64, 0, 0.0, 0F, 0F, 1F);
        CCTVManager.watchCam(0);
        // fieldDepth 100 must give e 1 and 300 must give e 0, against 2 at the default 64.
        CCTVManager.fieldDepth = 100;
        renderTick();
        CCTVManager.fieldDepth = 300;
        renderTick();
        assertEquals(" distance 1", renderer.seen.get(0).replaceAll(".*( distance \\d).*", "$1"));
        assertEquals(" distance 0", renderer.seen.get(1).replaceAll(".*( distance \\d).*", "$1"));
    }

    @Test
    public void theMonitorShowsTheStaticCellOrItsCamerasTilesLitFromItsBlock() {
        // The 128-pixel square at 384,128 covers tile columns 12 to 15 and rows 4 to 7, inside the
        // area no camera uses, and is filled opaque red.
        fillAtlas(384, 128, 128, 0xFF0000FF);
        CCTVManager.registerCamera(0, 64, 0, 0.0, 0F, 0F, 1F);
        CCTVManager.registerCamera(8, 64, 0, 0.0, 0F, 0F, 1F);
        for (int t = 0; t < 16; t++) {
            int index = CCTVManager.camTileIndex[0][t];
            // Each of camera 0's tiles gets its own colour: tile 3 is 0x30FF00FF, red 0x30, green
            // 0xFF, no blue, opaque.
            fillAtlas(index % 16 * 32, index / 16 * 32, 32, t * 16 << 24 | 0xFF00FF);
        }
        mc.e.setBlock(0, 64, 10, 1, 0);
        mc.e.setBlock(1, 64, 10, 1, 0);
        // light holds 3 from bit 20 and 7 from bit 4, and the coordinates read back later are 112
        // and 48, that is 7 * 16 and 3 * 16.
        mc.e.light = 3 << 20 | 7 << 4;
        EntityCCTVMonitor monitor = new EntityCCTVMonitor(mc.e, 0, 64, 10, 2);
        assertSame(EnumCCTVScreen.TV2_1, monitor.screen);

        CCTVExample.draw(monitor);
        // A monitor still on NO_CAM draws the red cell.
        assertEquals(0xFF0000FF, drawnAt(0, 0));

        // Seen face on, the screen's 2 x 1 blocks hold tile row * 4 + 3 - column.
        monitor.a(mc.g);
        CCTVExample.draw(monitor);
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                // Rows go up and columns run right to left: row 0, column 0 at -0.75, -0.375 holds
                // tile 3, and column 3 at 0.75 holds tile 0.
                assertEquals((row * 4 + 3 - column) * 16 << 24 | 0xFF00FF, drawnAt(-0.75 + column * 0.5, -0.375 + row * 0.25));
            }
        }
        FloatBuffer lightmap = BufferUtils.createFloatBuffer(16);
        // The current coordinates of the unit bfe.b are read, then unit 0 is made active again so
        // later reads use it.
        GL13.glActiveTexture(bfe.b);
        GL11.glGetFloat(GL11.GL_CURRENT_TEXTURE_COORDS, lightmap);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        assertEquals("112.0,48.0", lightmap.get(0) + "," + lightmap.get(1));

        // After camera 0 is unregistered, two draws are expected to leave the monitor and its one
        // watch on camera 1.
        CCTVManager.unregisterCamera(0, 64, 0);
        CCTVExample.draw(monitor);
        CCTVExample.draw(monitor);
        assertEquals(1, monitor.camera);
        assertEquals(1, CCTVManager.camWatched[1]);
    }
}
