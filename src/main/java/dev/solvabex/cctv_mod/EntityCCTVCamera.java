package dev.solvabex.cctv_mod;

import unnamed.md;
import unnamed.yc;

/**
 * Viewpoint-only entity used as a camera facade during PIP renders.
 * It is used as the view entity so renderWorld() renders from the
 * camera's perspective.
 */
public class EntityCCTVCamera extends md {

    /**
     * Built with mc.e and replaced by CCTVPipRenderer once its p differs from mc.e.
     */
    public EntityCCTVCamera(yc world) {
        super(world);
        this.M = 1.62f;
    }

    /**
     * Update camera position AND all interpolation fields so the camera
     * doesn't smoothly lerp across the world between renders.
     */
    public void setCameraPosition(double x, double y, double z, float yaw, float pitch) {
        this.T = x; this.q = x; this.t = x;       // current and previous position fields
        this.U = y; this.r = y; this.u = y;
        this.V = z; this.s = z; this.v = z;
        this.B = yaw; this.z = yaw;               // current and previous yaw
        this.C = pitch; this.A = pitch;           // current and previous pitch
    }

    /**
     * Both overrides return constants whatever the camera position: aT always 10, e always 0.
     */
    public int aT() {
        return 10; // fixed light level
    }

    public float e() {
        return 0f;
    }
}
