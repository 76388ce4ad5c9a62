// Stand-in for Forge's FML (Minecraft 1.4.7).
package cpw.mods.fml.common.registry;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(ByteArrayDataOutput data);

    void readSpawnData(ByteArrayDataInput data);
}
