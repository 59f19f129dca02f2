package com.lanrifen.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers the nickname payload as server-to-client traffic on the mod bus and provides helpers
 * that send it. On the receiving client the handler takes no action.
 */
public final class ServerPayloads {
    private ServerPayloads() {}

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ServerPayloads::onRegisterPayloadHandlers);
    }

    private static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Client and server negotiate this version string, so changing it breaks compatibility
        // between sides that were built with different values.
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToClient(
            NicknameSyncPayload.TYPE,
            NicknameSyncPayload.CODEC,
            (payload, context) -> {
                // Aucun traitement ici.
            }
        );
    }

    /**
     * Sends one player's nickname to a single recipient. If playerWithNickname has no custom name,
     * an empty string is sent.
     */
    public static void sendNicknameSync(ServerPlayer target, ServerPlayer playerWithNickname) {
        String nickname = playerWithNickname.getCustomName() != null
            ? playerWithNickname.getCustomName().getString()
            : "";
        
        PacketDistributor.sendToPlayer(
            target,
            new NicknameSyncPayload(playerWithNickname.getUUID(), nickname)
        );
    }

    /**
     * Sends the nickname to every connected player, including the player it belongs to.
     */
    public static void broadcastNicknameSync(ServerPlayer player) {
        String nickname = player.getCustomName() != null
            ? player.getCustomName().getString()
            : "";
        
        PacketDistributor.sendToAllPlayers(
            new NicknameSyncPayload(player.getUUID(), nickname)
        );
    }
}
