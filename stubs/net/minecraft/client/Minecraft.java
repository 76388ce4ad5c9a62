// Stand-in for Minecraft 1.4.7's client: the game with its display, world, player and settings.
// Its world renderer draws no blocks: it fills the view with a colour made from the view entity's
// position and yaw, so each camera gives its own picture.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import unnamed.bbv;
import unnamed.md;
import unnamed.qx;
import unnamed.yc;

public class Minecraft {
    private static Minecraft game;

    public int c, d;
    public yc e;
    public qx g;
    public md h;
    public boolean w;
    public final Textures o = new Textures();
    public WorldRenderer t = new WorldRenderer();
    public final Settings y = new Settings();

    /** Opens the display and starts the game in the world, with a player as its view entity. */
    public Minecraft(int width, int height, yc world) throws LWJGLException {
        c = width;
        d = height;
        e = world;
        g = new qx(world);
        h = g;
        bbv.Manager.a.g = world;
        Display.setDisplayMode(new DisplayMode(width, height));
        Display.create();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        game = this;
    }

    public static Minecraft x() {
        return game;
    }

    public static class Settings {
        /** Third-person view. */
        public int W;
        /** Hide the GUI. */
        public boolean V;
        /** Render distance: the renderer sees 256 >> e blocks. */
        public int e;
    }

    public static class Textures {
        private final Map<String, Integer> ids = new HashMap<>();

        /** The GL texture of the PNG at that classpath path, loaded once. */
        public int b(String path) {
            Integer id = ids.get(path);
            if (id != null) return id;
            BufferedImage image;
            try {
                image = ImageIO.read(Minecraft.class.getResource(path));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            int width = image.getWidth();
            int height = image.getHeight();
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            for (int argb : image.getRGB(0, 0, width, height, null, 0, width)) {
                pixels.putInt(argb << 8 | argb >>> 24);
            }
            pixels.flip();
            id = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
            ids.put(path, id);
            return id;
        }
    }

    public static class WorldRenderer {
        /** Renders the world seen from the view entity h into the viewport of the display size. */
        public void a(float partialTicks, long finishTime) {
            Minecraft mc = x();
            int colour = Objects.hash(mc.h.t, mc.h.u, mc.h.v, mc.h.z);
            GL11.glViewport(0, 0, mc.c, mc.d);
            GL11.glClearColor((colour >> 16 & 255) / 255F, (colour >> 8 & 255) / 255F, (colour & 255) / 255F, 1F);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        }
    }
}
