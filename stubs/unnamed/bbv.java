// Stand-in for Minecraft 1.4.7's entity Render and its render manager.
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public abstract class bbv {
    public Manager b = Manager.a;

    /** Binds the texture at that path. */
    public void a(String path) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, Minecraft.x().o.b(path));
    }

    public abstract void a(lq entity, double x, double y, double z, float yaw, float partialTicks);

    public static class Manager {
        public static final Manager a = new Manager();

        public yc g;
    }
}
