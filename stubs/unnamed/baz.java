// Stand-in for Minecraft 1.4.7's Tessellator: collects quads and draws them with GL11.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class baz {
    public static final baz a = new baz();

    /** Normal x, y, z, then u, v, then x, y, z of each vertex. */
    private final List<double[]> vertices = new ArrayList<>();
    private double[] normal = {0, 0, 1};

    /** Starts quads. */
    public void b() {
        vertices.clear();
    }

    public void b(float x, float y, float z) {
        normal = new double[] {x, y, z};
    }

    public void a(double x, double y, double z, double u, double v) {
        vertices.add(new double[] {normal[0], normal[1], normal[2], u, v, x, y, z});
    }

    /** Draws the quads. */
    public void a() {
        GL11.glBegin(GL11.GL_QUADS);
        for (double[] vertex : vertices) {
            GL11.glNormal3d(vertex[0], vertex[1], vertex[2]);
            GL11.glTexCoord2d(vertex[3], vertex[4]);
            GL11.glVertex3d(vertex[5], vertex[6], vertex[7]);
        }
        GL11.glEnd();
        vertices.clear();
    }
}
