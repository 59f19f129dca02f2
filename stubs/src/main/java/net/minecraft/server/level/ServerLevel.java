// Stand-in for Minecraft 1.21.1's ServerLevel: a level whose game time advances each tick,
// ticking the players in it.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        server.getPlayerList().getPlayers().forEach(ServerPlayer::tick);
    }
}
