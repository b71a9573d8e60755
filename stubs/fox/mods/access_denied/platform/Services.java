// Stand-in for the parent mod's platform Services: its packet helper sends over NeoForge's connection.
package fox.mods.access_denied.platform;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

public class Services {
    public static final PacketHelper PACKET = PacketDistributor::sendToServer;

    public interface PacketHelper {
        void sendToServer(CustomPacketPayload payload);
    }
}
