/*
 * Client-to-server payload carrying a single quest id as a raw UTF-8 string. The server parses the
 * id itself, so a malformed id still goes out and is answered with the fallback title. The codec
 * writes and reads only that one field, and the payload's type id is in this mod's namespace.
 */
package fox.mods.access_denied_questlog.network.packet.c2s;

import fox.mods.access_denied_questlog.AccessDeniedQuestLog;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record GetQuestLogNamePacket(String questId) implements CustomPacketPayload {
    public static final Type<GetQuestLogNamePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(AccessDeniedQuestLog.MODID, "get_questlog_name"));
    public static final StreamCodec<RegistryFriendlyByteBuf, GetQuestLogNamePacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, GetQuestLogNamePacket::questId,
            GetQuestLogNamePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
