/*
 * Holds all camera state in static parallel arrays indexed by slot: slots 0..12 are block cameras,
 * 13 is the player view and 14 the empty view. Blocks fill and free slots through registerCamera
 * and unregisterCamera. Monitors move between slots with selectNextCamera, which shifts per-slot
 * watch counts, and CCTVPipRenderer renders only slots whose count is above zero, chosen by
 * getNextWatchedCamera. camTileIndex holds zeros until initTileIndices runs.
 */
package dev.solvabex.cctv_mod;

public class CCTVManager {

    /**
     * Registration scans only slots 0..12, so PLAYER_CAM and NO_CAM are never handed out as block
     * cameras; the 15-entry arrays add those two.
     */
    public static final int MAX_CAMERAS = 13;
    public static final int PLAYER_CAM = 13;
    public static final int NO_CAM = 14;

    public static double[] camX = new double[15];
    public static double[] camY = new double[15];
    public static double[] camZ = new double[15];
    public static double[] camOffsetX = new double[15];
    public static double[] camOffsetY = new double[15];
    public static double[] camOffsetZ = new double[15];
    public static double[] camYaw = new double[15];
    public static double[] camPitch = new double[15];
    public static boolean[] camRegistered = new boolean[15];
    public static int[] camWatched = new int[15];

    // Per-camera tile-to-sprite-index map (4x4 quadrant) in the 16x16 sprite grid.
    // camTileIndex[cam][0..15] = sprite index (0-255) at quadrant positions 0-15.
    // Used by PIP to compute glCopyTexSubImage2D destination.
    public static int[][] camTileIndex = new int[15][16];
    // Pixel size of each quadrant tile in the texture (e.g. 16 for 256x256, 32 for 512x512)
    public static int texTileSize = 32;
    // Active atlas file.
    public static String textureName = "/mods/cctv/cctv_atlas_32.png";
    /**
     * CCTVPipRenderer skips a render unless more than this many milliseconds have passed since its
     * last one; at 0 it still skips within the same millisecond.
     */
    public static int camSpeed = 0;
    /**
     * CCTVPipRenderer lowers its render setting from 3 until 256 >> setting reaches this depth: 64
     * gives 3 (32, too short), then 2 (64), and stops at 2.
     */
    public static int fieldDepth = 64;

    static {
        // NO_CAM is flagged so selectNextCamera's wraparound pass can land on it; PLAYER_CAM is
        // left unflagged and is admitted by its index instead.
        camRegistered[NO_CAM] = true;
        camRegistered[PLAYER_CAM] = false;
    }

    /**
     * Initialize per-camera tile-to-sprite-index mapping for the 16x16 sprite grid.
     * Each camera gets 16 tiles mapped to consecutive free slots in the sprite grid.
     */
    public static void initTileIndices() {
        // Reserving rows 0..7, columns 12..15, blocks 32 of 256 slots, leaving 224, exactly 14
        // cameras times 16 tiles.
        boolean[] used = new boolean[256];
        // Reserve the tiles in rows 0-7, columns 12-15
        for (int i = 0; i < 8; i++) {
            for (int j = 12; j < 16; j++) {
                used[i * 16 + j] = true;
            }
        }
        // Slots are handed out in order, skipping reserved ones: camera 0 gets 0..11 then 16..19,
        // camera 1 gets 20..27 then 32..39.
        int next = 0;
        // NO_CAM gets no tiles; its row keeps whatever it held, zeros unless set elsewhere.
        for (int cam = 0; cam < NO_CAM; cam++) {
            for (int t = 0; t < 16; t++) {
                // Find next unused sprite slot
                while (next < 256 && used[next]) next++;
                if (next < 256) {
                    camTileIndex[cam][t] = next;
                    used[next] = true;
                    next++;
                }
            }
        }
    }

    public static boolean canRegisterCamera() {
        for (int i = 0; i < MAX_CAMERAS; i++) {
            if (!camRegistered[i]) return true;
        }
        return false;
    }

    public static void registerCamera(double x, double y, double z, double yaw,
                                       float offsetX, float offsetY, float offsetZ) {
        int next = -1;
        for (int i = 0; i < MAX_CAMERAS; i++) {
            if (!camRegistered[i]) {
                next = i;
                break;
            }
        }
        // A full table drops the camera silently; callers get no signal.
        if (next == -1) return;

        camX[next] = x;
        camY[next] = y;
        camZ[next] = z;
        camYaw[next] = yaw;
        // Pitch starts level. The watch count is left as is; unregisterCamera zeroes it when a
        // slot is freed.
        camPitch[next] = 0;
        camOffsetX[next] = offsetX;
        camOffsetY[next] = offsetY;
        camOffsetZ[next] = offsetZ;
        camRegistered[next] = true;
    }

    public static void unregisterCamera(int x, int y, int z) {
        for (int i = 0; i < MAX_CAMERAS; i++) {
            // Exact double-to-int comparison works because block positions are stored from ints.
            // Unregistered slots are checked too.
            if (camX[i] == x && camY[i] == y && camZ[i] == z) {
                camRegistered[i] = false;
                camWatched[i] = 0;
            }
        }
    }

    public static int findCamera(int x, int y, int z) {
        for (int i = 0; i < MAX_CAMERAS; i++) {
            if (camRegistered[i] && camX[i] == x && camY[i] == y && camZ[i] == z) {
                return i;
            }
        }
        return -1;
    }

    public static int selectNextCamera(int currentView) {
        // PLAYER_CAM is admitted only in this pass. Tracing with only slot 2 registered: from 14
        // this pass is empty and the next returns 2; from 2 this pass returns 13; from 13 the next
        // pass returns 2 again.
        for (int i = currentView + 1; i < NO_CAM; i++) {
            if (camRegistered[i] || i == PLAYER_CAM) {
                watchCam(i, currentView);
                return i;
            }
        }
        // In this pass PLAYER_CAM counts only if its flag is set. With no block cameras, starting
        // from 14 ends on NO_CAM itself.
        for (int i = 0; i <= currentView; i++) {
            if (camRegistered[i]) {
                watchCam(i, currentView);
                return i;
            }
        }
        watchCam(NO_CAM, currentView);
        return NO_CAM;
    }

    /**
     * Same order as selectNextCamera, but a slot needs a watch count above 0, and PLAYER_CAM is
     * eligible on both passes. Returns -1 when nothing is watched.
     */
    public static int getNextWatchedCamera(int currentView) {
        // Both passes stop below NO_CAM, so it is never rendered. The renderer's starting value -1
        // makes this pass cover 0..13 and the second pass empty.
        for (int i = currentView + 1; i < NO_CAM; i++) {
            if ((camRegistered[i] || i == PLAYER_CAM) && camWatched[i] > 0) {
                return i;
            }
        }
        for (int i = 0; i <= currentView; i++) {
            if ((camRegistered[i] || i == PLAYER_CAM) && camWatched[i] > 0) {
                return i;
            }
        }
        return -1;
    }

    public static void watchCam(int wantedCam, int oldCam) {
        camWatched[wantedCam]++;
        // Decrement is floored at 0. When wantedCam equals oldCam with a positive count, the net
        // change is zero.
        if (camWatched[oldCam] > 0) camWatched[oldCam]--;
    }

    public static void watchCam(int wantedCam) {
        camWatched[wantedCam]++;
    }

    public static void unwatchCam(int oldCam) {
        if (camWatched[oldCam] > 0) camWatched[oldCam]--;
    }

    public static void reset() {
        // Resets only block-camera slots; offsets, tile indices and the PLAYER_CAM and NO_CAM
        // watch counts are kept.
        for (int i = 0; i < MAX_CAMERAS; i++) {
            camRegistered[i] = false;
            camWatched[i] = 0;
            camX[i] = camY[i] = camZ[i] = 0;
            camYaw[i] = camPitch[i] = 0;
        }
        // Restores the flag that lets selectNextCamera fall back to NO_CAM.
        camRegistered[NO_CAM] = true;
    }

    public static void debugDump() {
        StringBuilder sb = new StringBuilder();
        sb.append("[CCTV] === CCTVManager State ===\n");
        // Covers all 15 slots; NO_CAM is always listed because its flag is set.
        for (int i = 0; i < NO_CAM + 1; i++) {
            if (camRegistered[i] || camWatched[i] > 0) {
                String label = (i == PLAYER_CAM) ? "PLAYER" : (i == NO_CAM) ? "NO_CAM" : "cam" + i;
                sb.append("  ").append(label).append(": reg=").append(camRegistered[i])
                  .append(" watched=").append(camWatched[i])
                  .append(" pos=(").append(camX[i]).append(",").append(camY[i]).append(",").append(camZ[i]).append(")")
                  .append(" yaw=").append(camYaw[i]).append(" pitch=").append(camPitch[i])
                  .append(" tiles=[").append(camTileIndex[i][0]).append("..").append(camTileIndex[i][15]).append("]")
                  .append("\n");
            }
        }
        System.out.print(sb.toString());
    }
}
