// Stand-in for Minecraft 1.21.1's MinecraftServer: a world folder, one overworld, the player
// list, the profile cache and the commands; a tick advances the overworld and posts NeoForge's
// ServerTickEvent.Post. Console messages are kept and printed as "[console] ...".
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer implements CommandSource {
    private final Path worldFolder;
    private final PlayerList playerList = new PlayerList(this);
    private final GameProfileCache profileCache = new GameProfileCache();
    private final ServerLevel overworld = new ServerLevel(this);
    private final List<Component> messages = new ArrayList<>();
    private final Commands commands;

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        ServerLifecycleHooks.handleServerAboutToStart(this);
        this.commands = new Commands();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public GameProfileCache getProfileCache() {
        return profileCache;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldFolder.resolve(resource.getId()).normalize();
    }

    public RegistryAccess.Frozen registryAccess() {
        // This is a fresh, empty lookup on each call; Minecraft returns the server's own
        // registries.
        return new RegistryAccess.Frozen() {
        };
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, 4, this, null);
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        // Only the overworld ticks, and only ServerTickEvent.Post is posted; NeoForge's server
        // loop also posts ServerTickEvent.Pre.
        overworld.tick(hasTimeLeft);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
    }

    @Override
    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[console] " + message.getString());
    }

    /** Every message the console has received, oldest first. */
    public List<Component> getMessages() {
        return messages;
    }
}
