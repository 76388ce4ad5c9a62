/*
 * Draws a CCTV monitor entity as a flat screen with a box frame around it. renderMonitor sets up
 * the GL transform and picks the monitor's screen size, falling back to TV1_1 when none is set. It
 * then hands off to renderScreen, which draws either one static patch or a 4x4 grid of tiles whose
 * texture cells come from CCTVManager.camTileIndex for the monitor's camera. The frame is drawn
 * after setLightFromMonitor changes the lighting. Two counters, shared by every monitor this
 * renderer draws, throttle the console debug lines.
 */
package dev.solvabex.cctv_mod;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.baz;
import unnamed.bbv;
import unnamed.bfe;
import unnamed.ke;
import unnamed.lq;

@SideOnly(Side.CLIENT)
public class RenderCCTVMonitor extends bbv {

	public void renderMonitor(EntityCCTVMonitor monitor, double x, double y, double z, float yaw, float partialTicks) {
		// The counter is read before it is incremented, so the first call prints and then every
		// 200th call after it (calls 1, 201, 401, counting from one).
		if (debugCount++ % 200 == 0) {
			System.out.println("[CCTV] renderMonitor called: screen=" + (monitor.screen != null ? monitor.screen.title : "null") + " yaw=" + yaw + " pos=" + x + "," + y + "," + z + " dir=" + monitor.a);
		}
		GL11.glPushMatrix();
		GL11.glTranslatef((float)x, (float)y, (float)z);
		GL11.glRotatef(yaw, 0F, 1F, 0F);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		a(CCTVManager.textureName);
		
		EnumCCTVScreen screen = monitor.screen;
		if (screen == null) {
			screen = EnumCCTVScreen.TV1_1;
		}
		
		// After this scale, 16 drawing units equal one unit of the translated space, so a 16x16
		// screen spans one unit each way.
		float scale = 1.0F / 16.0F;
		GL11.glScalef(scale, scale, scale);
		
		renderScreen(monitor, screen.sizeX, screen.sizeY);
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glPopMatrix();
	}

	private int debugCount = 0;

	private int screenDebugCount = 0;

	private void renderScreen(EntityCCTVMonitor monitor, int screenW, int screenH) {
		int camIdx = monitor.camera;
		
		if (screenDebugCount++ % 200 == 0) {
			System.out.println("[CCTV] renderScreen: camIdx=" + camIdx + " (NO_CAM=" + CCTVManager.NO_CAM + " PLAYER=" + CCTVManager.PLAYER_CAM + ")" + " screen=" + screenW + "x" + screenH + " texName=" + CCTVManager.textureName);
		}
		
		// 13 = player view, 14 = no camera
		if (camIdx != CCTVManager.PLAYER_CAM && camIdx != CCTVManager.NO_CAM) {
			// A camera index that is no longer registered is replaced by the result of
			// selectNextCamera and written back to the monitor, so later frames read the new index
			// directly.
			if (!CCTVManager.camRegistered[camIdx]) {
				monitor.camera = CCTVManager.selectNextCamera(camIdx);
				camIdx = monitor.camera;
			}
		}
		
		int tilesPerSide = 4;
		// The screen is centred on the origin: screenW 16 gives minX -8, so x runs from -8 to 8.
		float minX = -screenW / 2.0F;
		float minY = -screenH / 2.0F;
		// The screen face is drawn at depth z1 and the back of the frame at z2, and the four side
		// faces join the two depths.
		float z1 = -2.0F;
		float z2 = 1F;
		float frameU0 = 12F / 16F;
		float frameU1 = 13F / 16F;
		float frameV0 = 0F;
		float frameV1 = 1F / 16F;
		float frameV2 = 4F / 16F;
		float row = 0.0F;
		float column = 0.0F;
		
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		baz tessellator = baz.a;
		tessellator.b();
		tessellator.b(0.0F, 0.0F, -1F);
		
		if (camIdx == CCTVManager.NO_CAM) {
			// Static overlay texture when no camera is selected
			float u0 = 3F / 4F;
			float u1 = 4F / 4F;
			float v0 = 1F / 4F;
			float v1 = 2F / 4F;
			
			float x2 = minX + screenW;
			float y2 = minY + screenH;
			tessellator.a(minX, y2, z1, u0, v0);
			tessellator.a(x2, y2, z1, u1, v0);
			tessellator.a(x2, minY, z1, u1, v1);
			tessellator.a(minX, minY, z1, u0, v1);
		} else {
			// The 16 tiles form a 4x4 grid: row is tile / 4 and column is tile % 4. Tile 6 sits in
			// row 1, column 2.
			for (int tile = 0; tile < 16; ++tile) {
				int texIdx = CCTVManager.camTileIndex[camIdx][tile];
				// texIdx picks one cell in a 16x16 grid of 16-pixel cells on a 256-pixel texture:
				// the low four bits give the cell column and the high four bits its row. texIdx 37
				// gives texX 80 and texY 32.
				int texX = (texIdx & 15) << 4;
				int texY = texIdx & 240;
				row = tile / tilesPerSide;
				column = tile % tilesPerSide;
				// screenW / tilesPerSide is integer division, so every tile is a whole number of units
				// wide. screenW 16 gives 4, and column 1 spans -4 to 0.
				float tileStartX = minX + (screenW / tilesPerSide) * column;
				float tileEndX = minX + (screenW / tilesPerSide) * (column + 1.0F);
				float tileStartY = minY + (screenH / tilesPerSide) * row;
				float tileEndY = minY + (screenH / tilesPerSide) * (row + 1.0F);
				// u0 and v0 sit on the far edge of the cell and u1 and v1 on its near edge, so
				// each tile's image is mirrored on both axes; for texX 80, u runs from 0.375 down
				// to 0.3125.
				float u0 = (texX + 16) / 256F;
				float u1 = texX / 256F;
				float v0 = (texY + 16) / 256F;
				float v1 = texY / 256F;
				tessellator.a(tileStartX, tileEndY, z1, u0, v0);
				tessellator.a(tileEndX, tileEndY, z1, u1, v0);
				tessellator.a(tileEndX, tileStartY, z1, u1, v1);
				tessellator.a(tileStartX, tileStartY, z1, u0, v1);
			}
		}
		
		tessellator.a();
		tessellator.b();
		// With both offsets zero, none of the branches in setLightFromMonitor moves the sampled
		// position.
		setLightFromMonitor(monitor, 0F, 0F);
		
		float outerX = minX + screenW;
		float outerY = minY + screenH;
		tessellator.b(0.0F, 0.0F, 1F);
		tessellator.a(minX, outerY, z2, frameU0, frameV0);
		tessellator.a(outerX, outerY, z2, frameU1, frameV0);
		tessellator.a(outerX, minY, z2, frameU1, frameV1);
		tessellator.a(minX, minY, z2, frameU0, frameV1);
		tessellator.b(0.0F, -1F, 0.0F);
		tessellator.a(minX, minY, z1, frameU0, frameV0);
		tessellator.a(outerX, minY, z1, frameU1, frameV0);
		tessellator.a(outerX, minY, z2, frameU1, frameV1);
		tessellator.a(minX, minY, z2, frameU0, frameV1);
		tessellator.b(0.0F, 1F, 0.0F);
		tessellator.a(minX, outerY, z2, frameU0, frameV0);
		tessellator.a(outerX, outerY, z2, frameU1, frameV0);
		tessellator.a(outerX, outerY, z1, frameU1, frameV1);
		tessellator.a(minX, outerY, z1, frameU0, frameV1);
		// The left and right sides take V up to frameV2 (4/16) rather than frameV1 (1/16), so they
		// sample a taller strip of the same 12/16 to 13/16 column.
		tessellator.b(-1F, 0.0F, 0.0F);
		tessellator.a(minX, minY, z2, frameU1, frameV0);
		tessellator.a(minX, outerY, z2, frameU1, frameV2);
		tessellator.a(minX, outerY, z1, frameU0, frameV2);
		tessellator.a(minX, minY, z1, frameU0, frameV0);
		tessellator.b(1F, 0.0F, 0.0F);
		tessellator.a(outerX, minY, z1, frameU1, frameV0);
		tessellator.a(outerX, outerY, z1, frameU1, frameV2);
		tessellator.a(outerX, outerY, z2, frameU0, frameV2);
		tessellator.a(outerX, minY, z2, frameU0, frameV0);
		tessellator.a();
	}

	private void setLightFromMonitor(EntityCCTVMonitor monitor, float offsetX, float offsetY) {
		// Offsets are divided by 16 to match the 1/16 drawing scale. monitor.a chooses which axis
		// offsetX moves and in which direction: values 0 and 2 shift x (minus and plus), 1 and 3
		// shift z (minus and plus), and offsetY always shifts y.
		int blockX = ke.c(monitor.t);
		int blockY = ke.c(monitor.u + offsetY / 16.0F);
		int blockZ = ke.c(monitor.v);
		
		if (monitor.a == 2) {
			blockX = ke.c(monitor.t + offsetX / 16.0F);
		}
		if (monitor.a == 1) {
			blockZ = ke.c(monitor.v - offsetX / 16.0F);
		}
		if (monitor.a == 0) {
			blockX = ke.c(monitor.t - offsetX / 16.0F);
		}
		if (monitor.a == 3) {
			blockZ = ke.c(monitor.v + offsetX / 16.0F);
		}
		
		int lightVal = b.g.i(blockX, blockY, blockZ, 0);
		// The value is split into its low and high 16 bits; 15728880 (0x00F000F0) gives 240 for
		// each part.
		int sky = lightVal % 65536;
		int block = lightVal / 65536;
		bfe.a(bfe.b, sky, block);
		// Colour goes back to white after the lighting change, so the frame vertices that follow
		// are drawn untinted.
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
	}

	@Override
	public void a(lq entity, double x, double y, double z, float yaw, float partialTicks) {
		// The cast relies on this renderer being registered for EntityCCTVMonitor; any other
		// entity type passed here throws ClassCastException.
		renderMonitor((EntityCCTVMonitor)entity, x, y, z, yaw, partialTicks);
	}
}
