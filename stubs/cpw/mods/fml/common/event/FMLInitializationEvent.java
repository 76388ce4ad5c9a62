// Stand-in for Forge's FML (Minecraft 1.4.7).
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
