package com.lanrifen.network;

import net.minecraft.server.level.ServerPlayer;

/**
 * Static-only holder. The private constructor blocks instances.
 */
public final class AdaubeNetwork {
    private AdaubeNetwork() {}

    public static void init() {
        // Aucun paquet a enregistrer ici.
    }

    public static void sendTenueActive(ServerPlayer player, boolean active) {
        // Ne fait rien pour l'instant.
    }
}
