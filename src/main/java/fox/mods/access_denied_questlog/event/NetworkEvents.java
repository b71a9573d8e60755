/*
 * Registers a request/reply pair of payloads that fetch a quest's title: the client sends a quest
 * id, and the server looks it up in that player's QuestLog data and replies with the title. Each
 * request from a server player gets exactly one reply carrying the id string as it was sent. A
 * missing player manager, an unloaded quest manager, an unparseable id and an unknown id all
 * produce the fallback title, so the client is never left without an answer. The reply handler
 * passes the payload on only on the client distribution.
 */
package fox.mods.access_denied_questlog.event;

import fox.mods.access_denied_questlog.AccessDeniedQuestLog;
import fox.mods.access_denied_questlog.network.packet.NetworkDistVerifier;
import fox.mods.access_denied_questlog.network.packet.c2s.GetQuestLogNamePacket;
import fox.mods.access_denied_questlog.network.packet.s2c.SendQuestLogNamePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.infernalstudios.questlog.core.QuestManager;
import org.infernalstudios.questlog.core.ServerPlayerManager;
import org.infernalstudios.questlog.core.quests.Quest;

@EventBusSubscriber(modid = AccessDeniedQuestLog.MODID, bus = EventBusSubscriber.Bus.MOD)
public class NetworkEvents {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both payloads are registered under version "1", so both sides must register that same
        // version for them to match.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                GetQuestLogNamePacket.TYPE,
                GetQuestLogNamePacket.CODEC,
                NetworkEvents::getQuestLogNamePacket
        );
        registrar.playToClient(
                SendQuestLogNamePacket.TYPE,
                SendQuestLogNamePacket.CODEC,
                NetworkEvents::sendQuestLogNamePacket
        );
    }

    private static void getQuestLogNamePacket(GetQuestLogNamePacket packet, IPayloadContext ctx) {
        // The lookup is queued onto the main game thread because it reads player and quest state,
        // which the network handler should not touch directly.
        ctx.enqueueWork(() -> {
            // Only server players get a reply; a request from any other context is dropped without
            // an answer.
            if (ctx.player() instanceof ServerPlayer player) {

                String name = "Unknown Quest";

                if (ServerPlayerManager.INSTANCE == null) {
                    PacketDistributor.sendToPlayer(player, new SendQuestLogNamePacket(packet.questId(), name));
                    return;
                }

                QuestManager questManager = ServerPlayerManager.INSTANCE.getManagerIfPresent(player);

                if (questManager == null || !questManager.isLoaded()) {
                    PacketDistributor.sendToPlayer(player, new SendQuestLogNamePacket(packet.questId(), name));
                    return;
                }

                // tryParse returns null instead of throwing for a malformed id, and that case is
                // handled by sending the fallback title.
                ResourceLocation questId = ResourceLocation.tryParse(packet.questId());
                if (questId == null) {
                    PacketDistributor.sendToPlayer(player, new SendQuestLogNamePacket(packet.questId(), name));
                    return;
                }

                Quest quest = questManager.getQuest(questId);
                if (quest != null) {
                    name = quest.getDisplay().getTitle().getString();
                }
                // The reply echoes the raw requested string rather than the parsed id, so the
                // client can store the title under exactly the key it asked for.
                PacketDistributor.sendToPlayer(player, new SendQuestLogNamePacket(packet.questId(), name));
            }
        });
    }

    private static void sendQuestLogNamePacket(SendQuestLogNamePacket packet, IPayloadContext ctx) {
        // The distribution check means the client cache class is only reached when running on the
        // client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NetworkDistVerifier.sendQuestLogNamePacket(packet, ctx);
        }
    }
}
