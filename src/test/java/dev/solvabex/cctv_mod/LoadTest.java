/*
 * Tests of the mod's start-up through CCTVExample.load with a temporary config folder: the
 * settings file written on first start, edited values read back on the next load, and what ends up
 * in the FML registries and on the event bus. This class does not extend ModTest, so it makes its
 * own folder for each test and calls load itself.
 */
package dev.solvabex.cctv_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import example.CCTVExample;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.amq;
import unnamed.up;
import unnamed.yc;

public class LoadTest {

    /**
     * A fresh folder for each test, so each starts with no cctv.cfg.
     */
    @Rule
    public TemporaryFolder config = new TemporaryFolder();

    private String configText() throws Exception {
        return new String(Files.readAllBytes(new File(config.getRoot(), "cctv.cfg").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void loadsOnAnEmptyConfigFolderAndWritesEveryOption() throws Exception {
        CCTVExample.load(config.getRoot());

        String text = configText();
        // Expected defaults are block id 3760, item id 6150, camera speed 0 and depth 64, and the
        // two general options each follow their comment line.
        assertTrue(text, text.contains("cctvCameraBlock=3760"));
        assertTrue(text, text.contains("cctvMonitorItem=6150"));
        assertTrue(text, text.contains("# Milliseconds between camera feed updates (0 = every frame)\ngeneral.cameraSpeed=0"));
        assertTrue(text, text.contains("# View distance for camera feeds\ngeneral.depthOfField=64"));
    }

    @Test
    public void initMakesAndRegistersWhatTheSettingsName() throws Exception {
        CCTVExample.load(config.getRoot());
        Path file = new File(config.getRoot(), "cctv.cfg").toPath();
        // Each default is swapped for a new value; the =64 replacement relies on the depth line
        // being the only one with that value.
        Files.write(file, configText().replace("=3760", "=3000").replace("=6150", "=7000")
                .replace("cameraSpeed=0", "cameraSpeed=50").replace("=64", "=100").getBytes(StandardCharsets.UTF_8));
        // This second load must read the edited file rather than write the defaults over it.
        CCTVExample.load(config.getRoot());

        assertEquals(3000, mod_CCTV.cctvCameraBlock.cm);
        assertEquals(7000, mod_CCTV.cctvMonitorItem.id);
        assertEquals(50, CCTVManager.camSpeed);
        assertEquals(100, CCTVManager.fieldDepth);

        assertSame(mod_CCTV.cctvCameraBlock, GameRegistry.blocks.get("cctvCameraBlock"));
        assertEquals("CCTVMonitor", EntityRegistry.entities.get(EntityCCTVMonitor.class));
        assertTrue(RenderingRegistry.renders.get(EntityCCTVMonitor.class) instanceof RenderCCTVMonitor);
        assertEquals("CCTV Camera", LanguageRegistry.names.get(mod_CCTV.cctvCameraBlock));
        assertEquals("CCTV Monitor", LanguageRegistry.names.get(mod_CCTV.cctvMonitorItem));
        // load runs twice in this test, so more than one handler is registered and only the first
        // is checked.
        assertTrue(TickRegistry.handlers.get(Side.CLIENT).get(0) instanceof mod_CCTV.CCTVTickHandler);

        // The camera recipe must be second to last and the monitor recipe last, so load adds them
        // in that order, after any others.
        GameRegistry.ShapedRecipe camera = GameRegistry.recipes.get(GameRegistry.recipes.size() - 2);
        assertSame(mod_CCTV.cctvCameraBlock, camera.result.item);
        assertEquals("[III, IGI, RRR]", camera.rows.toString());
        assertSame(up.o, camera.keys.get('I'));
        assertSame(amq.P, camera.keys.get('G'));
        assertSame(up.aC, camera.keys.get('R'));
        GameRegistry.ShapedRecipe monitor = GameRegistry.recipes.get(GameRegistry.recipes.size() - 1);
        assertSame(mod_CCTV.cctvMonitorItem, monitor.result.item);
        assertEquals("[GIG, IGI, GRG]", monitor.rows.toString());
        assertEquals(camera.keys, monitor.keys);

        // Registered on the event bus: a server world unload empties the slots.
        CCTVManager.registerCamera(1, 2, 3, 0, 0F, 0F, 1F);
        // The unloaded world is a new instance that never held the camera, yet the slot must still
        // be emptied.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(new yc(false)));
        assertFalse(CCTVManager.camRegistered[0]);
    }
}
