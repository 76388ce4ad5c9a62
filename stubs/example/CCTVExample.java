// The host's part, for trying the mod here: what Minecraft 1.4.7 and Forge would do to start the
// mod, place two cameras and a monitor, and draw one frame. Part of the stand-in, not of the mod.
package example;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.TickRegistry;

import dev.solvabex.cctv_mod.CCTVManager;
import dev.solvabex.cctv_mod.EntityCCTVMonitor;
import dev.solvabex.cctv_mod.mod_CCTV;

import java.io.File;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import unnamed.md;
import unnamed.ur;
import unnamed.yc;

public class CCTVExample {

    public static void main(String[] args) throws Exception {
        yc world = new yc(false);
        Minecraft mc = new Minecraft(640, 480, world);
        load(new File(args.length > 0 ? args[0] : "config"));

        place(world, mc.g, 0, 64, 0, 0F);
        place(world, mc.g, 8, 64, 0, 90F);

        // A 3x3 stone wall, and the monitor item used on its -z side.
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                world.setBlock(x, y, 10, 1, 0);
            }
        }
        mod_CCTV.cctvMonitorItem.a(new ur(mod_CCTV.cctvMonitorItem), mc.g, world, 0, 65, 10, 2, 0.5F, 0.5F, 0F);
        EntityCCTVMonitor monitor = (EntityCCTVMonitor) world.entities.get(0);
        monitor.a(mc.g);

        TickRegistry.tick(TickType.CLIENT);
        TickRegistry.tick(TickType.RENDER, 0F);

        draw(monitor);
        Display.update();

        CCTVManager.debugDump();
        Display.destroy();
    }

    /** Starts the mod as Forge does: its instance, preInit with the config folder, then init. */
    public static void load(File configFolder) {
        mod_CCTV.instance = new mod_CCTV();
        mod_CCTV.instance.preInit(new FMLPreInitializationEvent(configFolder, mod_CCTV.instance));
        mod_CCTV.instance.init(new FMLInitializationEvent());
    }

    /** A frame of the game's display: the monitor, through its registered render, seen face on over 4 x 3 blocks. */
    public static void draw(EntityCCTVMonitor monitor) {
        Minecraft mc = Minecraft.x();
        GL11.glViewport(0, 0, mc.c, mc.d);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(-2, 2, -1.5, 1.5, -10, 10);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        RenderingRegistry.renders.get(EntityCCTVMonitor.class).a(monitor, 0, 0, 0, monitor.z, 0F);
    }

    /** The placer, turned to that yaw, places a camera block where the block allows it, as the host does. */
    public static boolean place(yc world, md placer, int x, int y, int z, float yaw) {
        if (!mod_CCTV.cctvCameraBlock.b(world, x, y, z)) return false;
        world.setBlock(x, y, z, mod_CCTV.cctvCameraBlock.cm, 0);
        placer.z = yaw;
        mod_CCTV.cctvCameraBlock.a(world, x, y, z, placer);
        return true;
    }
}
