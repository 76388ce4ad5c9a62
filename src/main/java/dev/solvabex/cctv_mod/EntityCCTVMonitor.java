/*
 * Implements a wall-hung monitor on the mb base that shows one CCTVManager slot. On placement it
 * tries each EnumCCTVScreen size in enum order and keeps the last one that c() accepts. It keeps
 * CCTVManager's watch counts balanced: a() watches NO_CAM, right-clicks move the count with
 * selectNextCamera, and x() releases it. The screen title is saved in the tag under "Screen" and
 * sent with the direction and tile fields as spawn data. The camera is neither saved nor sent.
 */
package dev.solvabex.cctv_mod;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import java.util.ArrayList;

import unnamed.bq;
import unnamed.mb;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

/**
 * CCTV Monitor wall-hanging entity.
 *
 * Uses the mb base class (Paintings pattern) for wall attachment.
 */
public class EntityCCTVMonitor extends mb implements IEntityAdditionalSpawnData {

    /**
     * Set to TV1_1 by both constructors and after any unmatched title, so the null checks below
     * are fallbacks.
     */
    public EnumCCTVScreen screen;
    public int camera;

    public EntityCCTVMonitor(yc world) {
        super(world);
        this.screen = EnumCCTVScreen.TV1_1;
        System.out.println("[CCTV] EntityCCTVMonitor() no-arg constructor called, isRemote=" + world.I);
    }

    // Constructor used when placing the item
    public EntityCCTVMonitor(yc world, int tileX, int tileY, int tileZ, int direction) {
        // Each trial size is applied with a(direction) before c() tests it.
        super(world, tileX, tileY, tileZ, direction);
        // Pick the largest screen that fits at this position (Paintings pattern)
        ArrayList<EnumCCTVScreen> validScreens = new ArrayList<EnumCCTVScreen>();
        for (EnumCCTVScreen size : EnumCCTVScreen.values()) {
            this.screen = size;
            this.a(direction);
            if (this.c()) {
                validScreens.add(size);
            }
        }

        if (!validScreens.isEmpty()) {
            // The last valid entry is the largest only because EnumCCTVScreen lists sizes in
            // increasing order.
            this.screen = validScreens.get(validScreens.size() - 1);
        } else {
            this.screen = EnumCCTVScreen.TV1_1;
        }

        // The loop's last a(direction) call used the final enum entry, so this re-applies it for
        // the chosen screen.
        this.a(direction);
    }

    protected void a() {
        // Starting on NO_CAM with its count raised pairs with the unwatchCam in x().
        this.camera = CCTVManager.NO_CAM;
        CCTVManager.watchCam(this.camera);
    }

    @Override
    public void x() {
        // Releases the watch before super.x() runs.
        CCTVManager.unwatchCam(this.camera);
        super.x();
    }

    public void a(double x, double y, double z, float yaw, float pitch, int posRotInc) {
        // Ignores the passed position and rotation and re-applies a(int) with field a, the value
        // sent as the direction in spawn data.
        this.a(this.a);
    }

    /**
     * Cycle through camera views on right-click.
     */
    public boolean a(qx player) {
        int oldCam = this.camera;
        // selectNextCamera moves one watch count from the old slot to the new one, so the renderer
        // follows this monitor's choice.
        this.camera = CCTVManager.selectNextCamera(this.camera);
        System.out.println("[CCTV] Monitor interact: oldCam=" + oldCam + " newCam=" + this.camera + " isRemote=" + this.p.I);
        CCTVManager.debugDump();
        return true;
    }

    public int d() {
        // Falls back to 16, the TV1_1 size.
        return this.screen != null ? this.screen.sizeX : 16;
    }

    public int g() {
        return this.screen != null ? this.screen.sizeY : 16;
    }

    public void h() {
        this.a(new ur(mod_CCTV.cctvMonitorItem), 0.0F);
    }

    @Override
    public void b(bq tag) {
        // Written before super.b so it sits alongside the base fields under the key "Screen".
        tag.a("Screen", this.screen != null ? this.screen.title : "TV1_1");
        super.b(tag);
    }

    @Override
    public void a(bq tag) {
        // An unknown title leaves screen as it was, normally TV1_1 from the constructor.
        String screenName = tag.i("Screen");
        for (EnumCCTVScreen s : EnumCCTVScreen.values()) {
            if (s.title.equals(screenName)) {
                this.screen = s;
                break;
            }
        }
        if (this.screen == null) this.screen = EnumCCTVScreen.TV1_1;
        super.a(tag);
        // The camera is not saved, so a loaded monitor restarts on NO_CAM; no watch count is added
        // here.
        this.camera = CCTVManager.NO_CAM;
    }

    // ----------------------------------------------------------------
    // IEntityAdditionalSpawnData -- ensure client gets correct data
    // ----------------------------------------------------------------

    public void writeSpawnData(ByteArrayDataOutput data) {
        // The reader must consume the same order: title, then a, b, c, d.
        data.writeUTF(this.screen != null ? this.screen.title : "TV1_1");
        data.writeInt(this.a);
        data.writeInt(this.b);
        data.writeInt(this.c);
        data.writeInt(this.d);
    }

    public void readSpawnData(ByteArrayDataInput data) {
        String screenName = data.readUTF();
        for (EnumCCTVScreen s : EnumCCTVScreen.values()) {
            if (s.title.equals(screenName)) {
                this.screen = s;
                break;
            }
        }
        if (this.screen == null) this.screen = EnumCCTVScreen.TV1_1;

        // a is read into a local rather than the field; it is applied last through a(dir), once b,
        // c and d hold the received values.
        int dir = data.readInt();
        this.b = data.readInt();
        this.c = data.readInt();
        this.d = data.readInt();

        this.a(dir);
        System.out.println("[CCTV] readSpawnData: screen=" + this.screen.title + " dir=" + dir
            + " tile=" + this.b + "," + this.c + "," + this.d + " pos=" + this.t + "," + this.u + "," + this.v);
    }
}
