// Stand-in for Forge's FML (Minecraft 1.4.7): the mod annotations. The host reads modid.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();
    String name();
    String version();

    public @interface Instance {
        String value();
    }

    public @interface PreInit {
    }

    public @interface Init {
    }
}
