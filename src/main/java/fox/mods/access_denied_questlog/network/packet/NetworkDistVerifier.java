/*
 * Client-side end of the title reply: queues work on the main thread that stores the received
 * title in the client cache, keyed by the quest id string exactly as the server echoed it.
 */
package fox.mods.access_denied_questlog.network.packet;

import fox.mods.access_denied_questlog.client.cache.ClientQuestLogNameCache;
import fox.mods.access_denied_questlog.network.packet.s2c.SendQuestLogNamePacket;

import net.neoforged.neoforge.network.handling.IPayloadContext;

public class NetworkDistVerifier {
    public static void sendQuestLogNamePacket(SendQuestLogNamePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ClientQuestLogNameCache.put(packet.questId(), packet.displayName());
        });
    }
}
