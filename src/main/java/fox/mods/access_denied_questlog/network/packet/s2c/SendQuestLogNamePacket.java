/*
 * Server-to-client payload that pairs the requested quest id string with its resolved display
 * title, both encoded as UTF-8 strings. The codec writes questId before displayName and reads them
 * back in that same order into the record constructor.
 */
package fox.mods.access_denied_questlog.network.packet.s2c;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SendQuestLogNamePacket(String questId, String displayName) implements CustomPacketPayload {
    /**
     * This type id is in the "access_denied" namespace, while the request's type id uses this
     * mod's id; the sender and receiver must use this exact id.
     */
    public static final Type<SendQuestLogNamePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("access_denied", "send_questlog_name"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SendQuestLogNamePacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SendQuestLogNamePacket::questId,
            ByteBufCodecs.STRING_UTF8, SendQuestLogNamePacket::displayName,
            SendQuestLogNamePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
