package dev.solvabex.cctv_mod;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.md;

/**
 * Renders live camera views into PIP sprite tiles.
 *
 * <p>The view entity (mc.h) is temporarily replaced with an EntityCCTVCamera,
 * the world is rendered into a small viewport, and the output is immediately
 * copied to the camera's atlas tiles.
 *
 * <p>Each call renders at most ONE camera, cycling through all watched cameras.
 * The rendered output is copied to the atlas tile via glCopyTexSubImage2D immediately
 * after renderWorld().
 */
public class CCTVPipRenderer {

    /** Current camera index being rendered (index into CCTVManager's camY/camX/camZ arrays). */
    public static int cctvCurrentCam = -1;

    /** Timestamp of last camera render, used for camSpeed delay. */
    public static long cctvPrevRenderTime = 0;

    public static int cctvPipDebugCounter = 0;
    public static int cctvCopyDebugCounter = 0;

    /** Camera entity facade — reused across renders to avoid allocations. */
    private static EntityCCTVCamera cameraEntity = null;

    /**
     * Refresh PLAYER_CAM (camera 13) with the player's current position and orientation.
     */
    public static void updatePlayerCamera() {
        // Writes slot 13 (PLAYER_CAM) only. It is a no-op until mc and mc.g exist.
        Minecraft mc = Minecraft.x();
        if (mc == null || mc.g == null) return;

        CCTVManager.camX[CCTVManager.PLAYER_CAM] = mc.g.t;
        CCTVManager.camY[CCTVManager.PLAYER_CAM] = mc.g.u + 1.12; // eye level
        CCTVManager.camZ[CCTVManager.PLAYER_CAM] = mc.g.v;
        CCTVManager.camYaw[CCTVManager.PLAYER_CAM] = mc.g.z;
        CCTVManager.camPitch[CCTVManager.PLAYER_CAM] = mc.g.A;
    }

    /**
     * Render and copy one PIP camera view.
     *
     * <p>IMPORTANT: The view entity (mc.h) is temporarily replaced with a headless
     * EntityCCTVCamera, so renderWorld() uses the camera's position and orientation,
     * not the human player's.
     */
    public static void doPIPRenders(float partialTicks) {
        Minecraft mc = Minecraft.x();
        if (mc == null || mc.e == null || mc.g == null || mc.h == null || mc.t == null || mc.w) return;

        // camSpeed delay check
        if (System.currentTimeMillis() - cctvPrevRenderTime <= CCTVManager.camSpeed) return;
        cctvPrevRenderTime = System.currentTimeMillis();

        // Get next camera to render — one per call
        int prevCam = cctvCurrentCam;
        // Round robin: each call starts after the last rendered slot, so N watched slots each
        // refresh once every N calls. After -1, the next search starts at 0.
        cctvCurrentCam = CCTVManager.getNextWatchedCamera(cctvCurrentCam);

        // Logs on calls 0, 100, 200 and so on.
        if (cctvPipDebugCounter++ % 100 == 0) {
            System.out.println("[CCTV] PIP: getNextWatchedCamera(" + prevCam + ")=" + cctvCurrentCam + " camSpeed=" + CCTVManager.camSpeed);
            CCTVManager.debugDump();
        }

        int cam = cctvCurrentCam;
        if (cam == -1) {
            return;
        }

        // Validate camera is registered
        if (cam != CCTVManager.PLAYER_CAM && !CCTVManager.camRegistered[cam]) {
            return;
        }

        // === SAVE state ===
        md savedViewEntity = mc.h;
        int savedThirdPerson = mc.y.W;
        boolean savedHideGUI = mc.y.V;
        int savedWidth = mc.c;
        int savedHeight = mc.d;
        int savedRenderDistance = mc.y.e;

        // The view is 4 x 4 tiles, for example 32 * 4 = 128 pixels square.
        int pipSize = CCTVManager.texTileSize * 4;

        boolean rendered = false;

        try {
            // === SET camera entity ===
            if (cam != CCTVManager.PLAYER_CAM) {
                // Rebuilt when cameraEntity.p no longer equals mc.e, so a new mc.e gets a fresh
                // entity.
                if (cameraEntity == null || cameraEntity.p != mc.e) {
                    cameraEntity = new EntityCCTVCamera(mc.e);
                }
                // Adding 0.5 puts the viewpoint at the block's centre.
                cameraEntity.setCameraPosition(
                        CCTVManager.camX[cam] + 0.5,
                        CCTVManager.camY[cam] + 0.5,
                        CCTVManager.camZ[cam] + 0.5,
                        (float) CCTVManager.camYaw[cam],
                        (float) CCTVManager.camPitch[cam]);
                mc.h = cameraEntity;
            }
            // For PLAYER_CAM, mc.h stays as the real player

            // === SET render state ===
            mc.y.W = 0;       // First-person (camera IS the view)
            mc.y.V = true;    // Hide GUI
            mc.c = pipSize;
            mc.d = pipSize;
            // The shortest render distance (256 >> e blocks) that still reaches fieldDepth.
            mc.y.e = 3;
            while (mc.y.e > 0 && (256 >> mc.y.e) < CCTVManager.fieldDepth) mc.y.e--;

            // Drawing is confined to the bottom-left pipSize square, the same area
            // cctvCopyToTexture reads from.
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL11.glScissor(0, 0, pipSize, pipSize);

            // === RENDER ===
            mc.t.a(partialTicks, 0L);
            // Only set once the render call returns, so a thrown render copies nothing.
            rendered = true;

        } catch (Exception e) {
            System.err.println("[CCTV] ERROR during PIP renderWorld: " + e);
            e.printStackTrace();
        } finally {
            // === RESTORE all state regardless of errors ===
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            mc.c = savedWidth;
            mc.d = savedHeight;
            mc.h = savedViewEntity;
            mc.y.W = savedThirdPerson;
            mc.y.V = savedHideGUI;
            mc.y.e = savedRenderDistance;
        }

        // === COPY rendered view to atlas tile immediately ===
        if (rendered) {
            cctvCopyToTexture(mc);
        }
    }

    /**
     * Copy the currently bound framebuffer (the rendered PIP view) to the atlas sprite tiles.
     * Called immediately after renderWorld(); binds the atlas texture itself.
     */
    private static void cctvCopyToTexture(Minecraft mc) {
        // Guards the camTileIndex and position array bounds (0..14).
        if (cctvCurrentCam < 0 || cctvCurrentCam >= 15) return;
        // Drain pre-existing GL errors to catch errors from THIS function only
        while (GL11.glGetError() != GL11.GL_NO_ERROR) { }
        int texSize = CCTVManager.texTileSize;
        String atlasTexName = CCTVManager.textureName;
        int atlasId = mc.o.b(atlasTexName);

        // Debug (rate-limited)
        boolean cctvCopyLog = (cctvCopyDebugCounter++ % 200 == 0);
        if (cctvCopyLog) {
            System.out.println("[CCTV] copyToTexture: texId=" + atlasId + " texName=" + atlasTexName
                + " tileSize=" + texSize
                + " display=" + mc.c + "x" + mc.d
                + " cam=" + cctvCurrentCam
                + " camPos=(" + CCTVManager.camX[cctvCurrentCam] + "," + CCTVManager.camY[cctvCurrentCam] + "," + CCTVManager.camZ[cctvCurrentCam] + ")"
                + " yaw=" + CCTVManager.camYaw[cctvCurrentCam] + " pitch=" + CCTVManager.camPitch[cctvCurrentCam]);
        }

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, atlasId);

        for (int tile = 0; tile < 16; ++tile) {
            int spriteIndex = CCTVManager.camTileIndex[cctvCurrentCam][tile];
            // Example: sprite 20 with 32-pixel tiles lands at column 4, row 1, so dest = (128,
            // 32).
            int destX = (spriteIndex % 16) * texSize;
            int destY = (spriteIndex / 16) * texSize;

            // Columns are read in reverse order: tile 0 comes from the rightmost column.
            int srcX = (3 - tile % 4) * texSize;
            // Rows are not reversed. Tile 5 with 32-pixel tiles reads from (64, 32), and source
            // row 0 is the bottom of the window.
            int srcY = (tile / 4) * texSize;

            if (cctvCopyLog && tile == 0)
                System.out.println("[CCTV] tile0: spriteIdx=" + spriteIndex + " dest=" + destX + "," + destY + " src=" + srcX + "," + srcY + " size=" + texSize);

            GL11.glCopyTexSubImage2D(
                    GL11.GL_TEXTURE_2D, 0,
                    destX, destY,
                    srcX, srcY,
                    texSize, texSize);

            // Errors are logged per tile and the remaining tiles are still copied.
            int err = GL11.glGetError();
            if (err != GL11.GL_NO_ERROR) {
                System.out.println("[CCTV] GL ERROR " + err + " at tile " + tile + " spriteIdx=" + spriteIndex + " dest=" + destX + "," + destY + " src=" + srcX + "," + srcY);
            }
        }
    }
}
