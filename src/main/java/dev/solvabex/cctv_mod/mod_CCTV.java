package dev.solvabex.cctv_mod;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.EnumSet;

import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;
import unnamed.zz;

@Mod(modid = "cctv", name = "CCTV", version = "1.0")
@NetworkMod(clientSideRequired = true, serverSideRequired = false)
public class mod_CCTV {
	
	@Mod.Instance("cctv")
	public static mod_CCTV instance;

	public static amq cctvCameraBlock;
	public static up cctvMonitorItem;

	private static int cctvCameraBlockId;
	private static int cctvMonitorItemId;

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {
		Configuration config = new Configuration(event.getSuggestedConfigurationFile());
		config.load();

		// Ids already saved in the config are kept; 3760 and 6150 are only the defaults written
		// when the keys are missing.
		cctvCameraBlockId = config.getBlock("cctvCameraBlock", 3760).getInt();
		cctvMonitorItemId = config.getItem("cctvMonitorItem", 6150).getInt();

		CCTVManager.camSpeed = config.get("general", "cameraSpeed", 0, "Milliseconds between camera feed updates (0 = every frame)").getInt();
		CCTVManager.fieldDepth = config.get("general", "depthOfField", 64, "View distance for camera feeds").getInt();

		config.save();
	}

	@Mod.Init
	public void init(FMLInitializationEvent event) {
		// Tile indices are built before anything else, so camTileIndex is filled before the
		// renderer registered below can read it.
		CCTVManager.initTileIndices();

		cctvCameraBlock = new BlockCCTVCamera(cctvCameraBlockId);
		GameRegistry.registerBlock(cctvCameraBlock, "cctvCameraBlock");

		cctvMonitorItem = new ItemCCTVMonitor(cctvMonitorItemId);

		// After the mod instance, the arguments are a tracking range of 160 and an update
		// frequency of Integer.MAX_VALUE, with velocity updates off.
		EntityRegistry.registerModEntity(EntityCCTVMonitor.class, "CCTVMonitor", 1, this, 160, Integer.MAX_VALUE, false);

		RenderingRegistry.registerEntityRenderingHandler(EntityCCTVMonitor.class, new RenderCCTVMonitor());

		LanguageRegistry.addName(cctvCameraBlock, "CCTV Camera");
		LanguageRegistry.addName(cctvMonitorItem, "CCTV Monitor");

		GameRegistry.addRecipe(new ur(cctvCameraBlock, 1), new Object[] {
			"III", "IGI", "RRR",
			'I', up.o,
			'G', amq.P,
			'R', up.aC
		});

		GameRegistry.addRecipe(new ur(cctvMonitorItem, 1), new Object[] {
			"GIG", "IGI", "GRG",
			'G', amq.P,
			'I', up.o,
			'R', up.aC
		});

		TickRegistry.registerTickHandler(new CCTVTickHandler(), Side.CLIENT);

		MinecraftForge.EVENT_BUS.register(this);
	}

	@ForgeSubscribe
	public void onWorldUnload(WorldEvent.Unload event) {
		if (!event.world.I) {
			CCTVManager.reset();
		}
	}

	@ForgeSubscribe
	public void onChunkLoad(ChunkEvent.Load event) {
		if (event.world.I) return;
		zz chunk = event.getChunk();
		// g and h are scaled by 16 to give the offsets added to each local x and z in 0..15; g 2
		// and h -1 start the scan at x 32, z -16.
		int baseX = chunk.g * 16;
		int baseZ = chunk.h * 16;
		int cameraId = cctvCameraBlock.cm;

		// Every position in the chunk is tested, 256 x 16 x 16 = 65536 lookups per load.
		for (int y = 0; y < 256; y++) {
			for (int x = 0; x < 16; x++) {
				for (int z = 0; z < 16; z++) {
					if (chunk.a(x, y, z) == cameraId) {
						int cx = baseX + x;
						int cz = baseZ + z;
						// A result of -1 means there is no entry yet, so a chunk that loads again
						// does not add the same camera twice.
						if (CCTVManager.findCamera(cx, y, cz) == -1) {
							int meta = chunk.c(x, y, z);
							// Only metadata values 2 to 5 register a camera, each with its own yaw
							// and direction vector; any other value leaves the block unregistered.
							switch (meta) {
								case 2:
									CCTVManager.registerCamera(cx, y, cz, 180.0, 0F, 0F, -1F);
									break;
								case 3:
									CCTVManager.registerCamera(cx, y, cz, 0.0, 0F, 0F, 1F);
									break;
								case 4:
									CCTVManager.registerCamera(cx, y, cz, 90.0, -1F, 0F, 0F);
									break;
								case 5:
									CCTVManager.registerCamera(cx, y, cz, 270.0, 1F, 0F, 0F);
									break;
							}
						}
					}
				}
			}
		}
	}

	public static class CCTVTickHandler implements ITickHandler {
		@Override
		public void tickStart(EnumSet type, Object... tickData) {
			// ticks() asks for both tick types, so each callback checks the type set. The render
			// path also needs a Float in the first data slot before it passes that value on.
			if (type.contains(TickType.RENDER) && tickData.length > 0 && tickData[0] instanceof Float) {
				CCTVPipRenderer.doPIPRenders((Float)tickData[0]);
			}
		}

		@Override
		public void tickEnd(EnumSet type, Object... tickData) {
			if (type.contains(TickType.CLIENT)) {
				// The player camera update runs at the end of each client tick.
				CCTVPipRenderer.updatePlayerCamera();
			}
		}

		@Override
		public EnumSet ticks() {
			return EnumSet.of(TickType.CLIENT, TickType.RENDER);
		}

		@Override
		public String getLabel() {
			return "CCTV Camera Update";
		}
	}
}
