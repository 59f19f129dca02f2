// Stand-in for the dedicated server's Main: loads the mod, starts a server on the world folder
// (system property adaube.world, default run/world), logs in the players named in the
// arguments ("Alice:op" makes an operator), then runs each line of standard input,
// "<player> /<command>" or "console /<command>", followed by 20 server ticks.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(Path.of(System.getProperty("adaube.world", "run/world")));
        for (String arg : args) {
            String name = arg.split(":")[0];
            GameProfile profile = new GameProfile(
                    UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
            if (arg.endsWith(":op")) {
                server.getPlayerList().op(profile);
            }
            server.getPlayerList().placeNewPlayer(new ServerPlayer(server, server.overworld(), profile));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] parts = line.trim().split(" ", 2);
            if (parts.length < 2) {
                continue;
            }
            ServerPlayer player = server.getPlayerList().getPlayerByName(parts[0]);
            if (parts[0].equals("console") || player != null) {
                server.getCommands().performPrefixedCommand(
                        player == null ? server.createCommandSourceStack() : player.createCommandSourceStack(), parts[1]);
            } else {
                System.out.println("[console] No player named " + parts[0] + " is online.");
            }
            for (int tick = 0; tick < 20; tick++) {
                server.tickServer(() -> true);
            }
        }
    }
}
