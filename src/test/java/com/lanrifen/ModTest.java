/*
 * Helpers run commands as a player or as the console, advance the server by whole ticks, and read
 * chat back as plain strings. assertFailure checks that the newest message has the expected text
 * in red.
 */
package com.lanrifen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import org.junit.jupiter.api.BeforeAll;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once as the client dist (which hosts the server too) and shares one server; each
 * test logs in players of its own.
 */
abstract class ModTest {
    /**
     * One server is shared by all test classes. Players from earlier tests stay logged in, so each
     * test uses names of its own.
     */
    static MinecraftServer server;

    @BeforeAll
    static void startServer() throws Exception {
        // The mod is loaded on every @BeforeAll, but the server is created only once, through the
        // null check.
        ModLoader.load(Dist.CLIENT);
        if (server == null) {
            server = new MinecraftServer(Files.createTempDirectory("world"));
        }
    }

    static ServerPlayer join(String name, boolean op) {
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        // The profile is opped before the player is placed, so it already has op rights when it
        // joins.
        if (op) {
            server.getPlayerList().op(profile);
        }
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    static void run(ServerPlayer player, String command) {
        // Commands are passed with their leading slash, and the prefixed form strips it.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    static void console(String command) {
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each call is one server tick; the supplier always reports time left.
            server.tickServer(() -> true);
        }
    }

    static <T> T last(List<T> list) {
        // Returns null for an empty list rather than throwing.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    static List<String> texts(List<Component> messages) {
        return messages.stream().map(Component::getString).toList();
    }

    static List<String> lastTexts(List<Component> messages, int count) {
        List<String> all = texts(messages);
        // If there are fewer messages than count, all are returned, e.g. five messages with count
        // 8 give all five.
        return all.subList(Math.max(0, all.size() - count), all.size());
    }

    static void assertFailure(String expected, List<Component> messages) {
        assertEquals(expected, last(messages).getString());
        // Failures must use exactly the colour of ChatFormatting.RED.
        assertEquals(TextColor.fromRgb(ChatFormatting.RED.getColor()), last(messages).getStyle().getColor());
    }
}
