// Stand-in for Minecraft 1.21.1's ServerPlayer, with NeoForge's tab-list name event: op status
// from the server's player list, and the payloads that reach its client.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player implements CommandSource {
    private final MinecraftServer server;
    private final List<CustomPacketPayload> receivedPayloads = new ArrayList<>();
    private Component tabListDisplayName;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Operators have level 4, everyone else 0. */
    public int getPermissionLevel() {
        return server.getPlayerList().isOp(getGameProfile()) ? 4 : 0;
    }

    public boolean hasPermissions(int level) {
        return getPermissionLevel() >= level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, getPermissionLevel(), server, this);
    }

    public void refreshTabListName() {
        tabListDisplayName = NeoForge.EVENT_BUS.post(new PlayerEvent.TabListNameFormat(this)).getDisplayName();
    }

    public Component getTabListDisplayName() {
        return tabListDisplayName;
    }

    /** The payloads this player's client has received and decoded, oldest first. */
    public List<CustomPacketPayload> getReceivedPayloads() {
        return receivedPayloads;
    }
}
