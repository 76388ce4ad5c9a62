// Stand-in for Forge's FML (Minecraft 1.4.7): the host hands in its config folder.
package cpw.mods.fml.common.event;

import cpw.mods.fml.common.Mod;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configFile;

    public FMLPreInitializationEvent(File configFolder, Object mod) {
        this.configFile = new File(configFolder, mod.getClass().getAnnotation(Mod.class).modid() + ".cfg");
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
