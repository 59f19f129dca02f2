/*
 * Carries a player's UUID and nickname from server to client under the id
 * adaubecore:nickname_sync. An empty nickname stands for a player with no custom name.
 */
package com.lanrifen.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record NicknameSyncPayload(UUID playerId, String nickname) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<NicknameSyncPayload> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath("adaubecore", "nickname_sync")
    );

    /**
     * The writer and reader must use the same field order, UUID first and then the string;
     * swapping either side would misread every packet.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NicknameSyncPayload> CODEC = StreamCodec.of(
        (buf, payload) -> {
            buf.writeUUID(payload.playerId);
            buf.writeUtf(payload.nickname);
        },
        (buf) -> new NicknameSyncPayload(
            buf.readUUID(),
            buf.readUtf()
        )
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
