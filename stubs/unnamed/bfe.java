// Stand-in for Minecraft 1.4.7's OpenGlHelper: the lightmap texture unit.
package unnamed;

import org.lwjgl.opengl.GL13;

public class bfe {
    public static final int b = GL13.GL_TEXTURE1;

    public static void a(int unit, float s, float t) {
        GL13.glMultiTexCoord2f(unit, s, t);
    }
}
