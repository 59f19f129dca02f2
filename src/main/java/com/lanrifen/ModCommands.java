/*
 * Registers a set of Brigadier server commands: a staff chat channel gated by operator level or a
 * grant list, two open broadcast channels, an inventory viewer, refusals for the private-message
 * commands, and a nickname command that hands off to Nicknames. register is the single entry point
 * and passes the event's dispatcher to one private builder per feature. Two in-memory UUID sets
 * hold the staff and invsee grants. The add and remove subcommands edit them, and the requires
 * predicates and the staff broadcast read them. Inventories of offline players are read from the
 * world's playerdata NBT files, and the parsed tags are kept in a name-keyed cache with a
 * timestamp map beside it.
 */
package com.lanrifen;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.DataInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Holds only static builders, predicates and state, so every piece of state below is shared by all
 * command executions on the server.
 */
public final class ModCommands {
    /**
     * The private constructor keeps the class from being instantiated, since all of its members
     * are static.
     */
    private ModCommands() {}

    /**
     * UUIDs granted staff chat in addition to operators, keyed by UUID so a rename keeps the
     * grant; the set is filled only by /staff add, and nothing in this class writes it to disk.
     */
    private static final Set<UUID> staffWhitelist = new HashSet<>();
    /**
     * UUIDs granted /invsee in addition to operators; /invsee add and remove edit it, and
     * canUseInvsee reads it.
     */
    private static final Set<UUID> invseeWhitelist = new HashSet<>();

    // Cache for playerdata to avoid re-reading files rapidly
    private static final java.util.Map<String, CompoundTag> cachedPlayerData = new java.util.HashMap<>();
    /**
     * Holds the millisecond time at which each cache key was last loaded from disk, under the same
     * lower-cased names used by cachedPlayerData.
     */
    private static final java.util.Map<String, Long> lastReadTime = new java.util.HashMap<>();
    private static final long CACHE_DURATION_MS = 30000; // Cache for 30 seconds

    /**
     * Builds every command tree on the dispatcher from the registration event; each helper adds
     * its own root literal, and msg, tell and w share names with existing nodes.
     */
    public static void register(RegisterCommandsEvent event) {
        // The dispatcher passed in is the live command tree, so nodes registered on it take effect
        // for the commands the server handles.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // /staff <message> - Staff chat
        registerStaffChat(dispatcher);

        // /hrp <message> - HRP global chat
        registerHRPChat(dispatcher);

        // /tweet <message> - Tweet global chat
        registerTweetChat(dispatcher);

        // /invsee <player> - View inventory
        registerInvSee(dispatcher);

        // Disable /msg, /tell, /w commands
        disableMsgCommand(dispatcher);

        // /nick [nickname] - Set or clear your nickname
        registerNick(dispatcher);
    }

    /**
     * Builds /staff with four branches: a message argument gated by canUseStaffChat, and add,
     * remove and list gated by permission level 2 on the source, so a whitelisted non-operator can
     * send but cannot manage the list.
     */
    private static void registerStaffChat(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("staff")
                .then(Commands.argument("message", StringArgumentType.greedyString())
                        .requires(ModCommands::canUseStaffChat)
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // Throws a command syntax exception if the source is not a player;
                            // canUseStaffChat already rejects non-players, so console input does
                            // not reach this line through the message branch.
                            ServerPlayer sender = source.getPlayerOrException();
                            // Because the argument is a greedyString, it takes the rest of the
                            // input, spaces included; for example, "/staff meet at spawn" yields
                            // "meet at spawn".
                            String message = StringArgumentType.getString(context, "message");

                            // Send message to all staff members
                            sendStaffMessage(sender, message);

                            // Echo back to sender, who is excluded from the broadcast
                            source.sendSuccess(() -> Component.literal("[Staff] ")
                                    .withStyle(style -> style.withColor(ChatFormatting.GOLD))
                                    .append(Component.literal("You: ")
                                            .withStyle(style -> style.withColor(ChatFormatting.YELLOW)))
                                    .append(Component.literal(message)), false);

                            // Returning 1 reports one success to Brigadier as the command's
                            // result.
                            return 1;
                        }))
                .then(Commands.literal("add")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    // EntityArgument.player() resolves to exactly one loaded
                                    // player, so a grant can only be given to someone who is
                                    // online at the time.
                                    ServerPlayer target = EntityArgument.getPlayer(context, "target");

                                    // Set.add returns false when the UUID is already present, and
                                    // that value chooses between the confirmation branch and the
                                    // failure branch.
                                    if (staffWhitelist.add(target.getUUID())) {
                                        source.sendSuccess(() -> Component.literal("Added " + target.getName().getString() + " to staff chat whitelist."), false);
                                        target.sendSystemMessage(Component.literal("[Staff] ")
                                                .withStyle(style -> style.withColor(ChatFormatting.GOLD))
                                                .append(Component.literal("You have been added to the staff chat whitelist!")));
                                    } else {
                                        source.sendFailure(Component.literal(target.getName().getString() + " is already in the staff chat whitelist."));
                                    }
                                    // Both branches return 1; the failure case is reported only
                                    // through the sendFailure message.
                                    return 1;
                                })))
                .then(Commands.literal("remove")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    ServerPlayer target = EntityArgument.getPlayer(context, "target");

                                    // Set.remove returns false when the UUID was never granted,
                                    // which sends the "not in" reply and does not notify the
                                    // target.
                                    if (staffWhitelist.remove(target.getUUID())) {
                                        source.sendSuccess(() -> Component.literal("Removed " + target.getName().getString() + " from staff chat whitelist."), false);
                                        target.sendSystemMessage(Component.literal("[Staff] ")
                                                .withStyle(style -> style.withColor(ChatFormatting.GOLD))
                                                .append(Component.literal("You have been removed from the staff chat whitelist.")));
                                    } else {
                                        source.sendFailure(Component.literal(target.getName().getString() + " is not in the staff chat whitelist."));
                                    }
                                    return 1;
                                })))
                .then(Commands.literal("list")
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // The server is used only to map stored UUIDs back to online players
                            // for display.
                            MinecraftServer server = source.getServer();

                            // An empty set gets a single line instead of a header with a count of
                            // zero.
                            if (staffWhitelist.isEmpty()) {
                                source.sendSuccess(() -> Component.literal("No players are whitelisted for staff chat."), false);
                            } else {
                                source.sendSuccess(() -> Component.literal("Staff chat whitelist (" + staffWhitelist.size() + "):"), false);
                                // HashSet iteration order is unspecified, so the listing order can
                                // differ from one call to the next.
                                for (UUID uuid : staffWhitelist) {
                                    // Only the online player list is consulted, so a granted
                                    // player who is offline is shown by raw UUID because no name
                                    // is available here.
                                    ServerPlayer player = server.getPlayerList().getPlayer(uuid);
                                    if (player != null) {
                                        source.sendSuccess(() -> Component.literal("- " + player.getName().getString() + " (online)"), false);
                                    } else {
                                        source.sendSuccess(() -> Component.literal("- " + uuid.toString() + " (offline)"), false);
                                    }
                                }
                            }
                            return 1;
                        }))
        );
    }

    /**
     * Builds /hrp with no requires predicate, so any player may send; a console source fails at
     * getPlayerOrException instead.
     */
    private static void registerHRPChat(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("hrp")
                .then(Commands.argument("message", StringArgumentType.greedyString())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // A non-player source makes this throw, and Brigadier reports it as a
                            // command error.
                            ServerPlayer sender = source.getPlayerOrException();
                            String message = StringArgumentType.getString(context, "message");

                            // Send message to all players
                            sendHRPMessage(sender, message);

                            // Send back to sender
                            source.sendSuccess(() -> Component.literal("[HRP] ")
                                    .withStyle(style -> style.withColor(ChatFormatting.GRAY))
                                    .append(Component.literal("You: ")
                                            .withStyle(style -> style.withColor(ChatFormatting.DARK_GRAY)))
                                    .append(Component.literal(message)), false);

                            // Returns 1 after both the broadcast and the echo are sent.
                            return 1;
                        }))
        );
    }

    /**
     * Builds /tweet with the same structure as /hrp, with only the prefix and colours changed;
     * there is no permission check.
     */
    private static void registerTweetChat(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("tweet")
                .then(Commands.argument("message", StringArgumentType.greedyString())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // A non-player source is rejected here, as in /hrp.
                            ServerPlayer sender = source.getPlayerOrException();
                            String message = StringArgumentType.getString(context, "message");

                            // Send message to all players
                            sendTweetMessage(sender, message);

                            // Send back to sender
                            source.sendSuccess(() -> Component.literal("[Tweet] ")
                                    .withStyle(style -> style.withColor(ChatFormatting.BLUE))
                                    .append(Component.literal("You: ")
                                            .withStyle(style -> style.withColor(ChatFormatting.DARK_BLUE)))
                                    .append(Component.literal(message)), false);

                            return 1;
                        }))
        );
    }

    /**
     * Builds /invsee with the target as a plain string rather than an entity argument, so names of
     * offline players can be typed; add, remove and list are separate literals gated by permission
     * level 2.
     */
    private static void registerInvSee(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("invsee")
                .then(Commands.argument("target", StringArgumentType.string())
                        .suggests((context, builder) -> {
                            // Suggest all online players
                            CommandSourceStack source = context.getSource();
                            MinecraftServer server = source.getServer();

                            // Suggestions can be requested while the command is being typed; the
                            // null check skips listing names when no server is attached to the
                            // source.
                            if (server != null) {
                                // Only online players are suggested, even though the command also
                                // accepts names of offline players.
                                server.getPlayerList().getPlayers().stream()
                                        .map(p -> p.getName().getString())
                                        .forEach(builder::suggest);
                            }

                            // buildFuture completes immediately with whatever suggestions were
                            // added, possibly none.
                            return builder.buildFuture();
                        })
                        .requires(ModCommands::canUseInvsee)
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // The viewer is the one who receives the inventory lines; console
                            // sources are already excluded by canUseInvsee.
                            ServerPlayer viewer = source.getPlayerOrException();
                            String targetName = StringArgumentType.getString(context, "target");

                            MinecraftServer server = source.getServer();
                            // Without a server there is no player list or world path to search, so
                            // the command fails with 0.
                            if (server == null) {
                                source.sendFailure(Component.literal("Server not available."));
                                return 0;
                            }

                            // An online match shows the live inventory; a null result means the
                            // target is offline or the name is unknown.
                            ServerPlayer target = server.getPlayerList().getPlayerByName(targetName);
                            // This flag is assigned once and never read again; the branch below
                            // handles the offline case on its own.
                            boolean isOffline = false;

                            // For an offline target the name is turned into a UUID through the
                            // server's profile cache, which only knows names whose profiles the
                            // server has recorded.
                            if (target == null) {
                                // Find the player's UUID by name
                                UUID targetUuid = server.getProfileCache().get(targetName)
                                        .map(GameProfile::getId)
                                        .orElse(null);

                                // A name that is not in the profile cache cannot be mapped to a
                                // data file, so the lookup stops here with 0.
                                if (targetUuid == null) {
                                    source.sendFailure(Component.literal("Player " + targetName + " not found."));
                                    return 0;
                                }

                                // Try to load offline player data
                                try {
                                    // The data file is located as <world
                                    // root>/playerdata/<uuid>.dat, built from the UUID found
                                    // above.
                                    Path worldPath = server.getWorldPath(LevelResource.ROOT);
                                    Path playerDataPath = worldPath.resolve("playerdata");
                                    Path playerFile = playerDataPath.resolve(targetUuid.toString() + ".dat");

                                    // A UUID can be cached without having a data file, in which
                                    // case a failure is sent to the source and 0 is returned.
                                    if (!Files.exists(playerFile)) {
                                        source.sendFailure(Component.literal("Player " + targetName + " data file not found."));
                                        return 0;
                                    }

                                    // Read inventory from the NBT file
                                    displayOfflinePlayerInventory(source, viewer, targetName, playerFile);
                                    // displayOfflinePlayerInventory returns nothing and catches
                                    // its own exceptions, so this branch returns 1 whether the
                                    // listing succeeded or not.
                                    return 1;
                                } catch (Exception e) {
                                    // Catches errors raised while resolving paths or checking the
                                    // file, and includes the exception text in the reply.
                                    source.sendFailure(Component.literal("Error loading offline player data: " + e.getMessage()));
                                    return 0;
                                }
                            }

                            // Player is online, show their live inventory
                            Inventory targetInv = target.getInventory();

                            // Send header message
                            viewer.sendSystemMessage(Component.literal(target.getName().getString() + "'s Inventory:")
                                    .withStyle(style -> style.withColor(ChatFormatting.YELLOW)));

                            // Show main inventory slots (0-35) - this includes hotbar
                            int mainSlots = Math.min(targetInv.getContainerSize(), 36);

                            // Show main inventory
                            viewer.sendSystemMessage(Component.literal("Main Inventory:")
                                    .withStyle(style -> style.withColor(ChatFormatting.GOLD)));

                            // Walks the 36 main slots as four rows of nine, computed as slot = row
                            // * 9 + col; for example, row 2 and col 3 give slot 21.
                            for (int row = 0; row < 4; row++) { // 4 rows of 9 = 36 slots
                                java.util.List<String> rowItems = new java.util.ArrayList<>();

                                // Each row is collected into a list first, so that its non-empty
                                // items can be joined on a single chat line.
                                for (int col = 0; col < 9; col++) {
                                    int slot = row * 9 + col;
                                    // The mainSlots bound skips indices beyond the container's
                                    // size when the inventory has fewer than 36 slots.
                                    if (slot < mainSlots) {
                                        ItemStack item = targetInv.getItem(slot);
                                        // Empty slots are dropped, so a row's line shows items
                                        // without their column positions, and a row with no items
                                        // sends no line at all.
                                        if (!item.isEmpty()) {
                                            // Each entry is the item's display name followed by "
                                            // x" and the stack size; for example, a stack of 64
                                            // ends in " x64".
                                            String itemStr = item.getDisplayName().getString() + " x" + item.getCount();
                                            rowItems.add(itemStr);
                                        }
                                    }
                                }

                                if (!rowItems.isEmpty()) {
                                    viewer.sendSystemMessage(Component.literal("  " + String.join(", ", rowItems))
                                            .withStyle(style -> style.withColor(ChatFormatting.WHITE)));
                                }
                            }

                            // Show slots 36-44, the armor (36-39) and offhand (40), under their own
                            // heading; the hotbar (0-8) is the first main row
                            viewer.sendSystemMessage(Component.literal("Armor & Offhand:")
                                    .withStyle(style -> style.withColor(ChatFormatting.GOLD)));

                            // Checks slots 36 through 44 and sends one line per non-empty stack;
                            // the lines carry no label for which slot they came from.
                            for (int equipmentSlot = 0; equipmentSlot < 9; equipmentSlot++) {
                                int slot = 36 + equipmentSlot;
                                // Stops short of indices the inventory does not have, so a smaller
                                // container ends the listing early.
                                if (slot < targetInv.getContainerSize()) {
                                    ItemStack item = targetInv.getItem(slot);
                                    if (!item.isEmpty()) {
                                        String itemStr = item.getDisplayName().getString() + " x" + item.getCount();
                                        viewer.sendSystemMessage(Component.literal("  " + itemStr)
                                                .withStyle(style -> style.withColor(ChatFormatting.WHITE)));
                                    }
                                }
                            }

                            final String targetDisplayName = target.getName().getString();
                            // The closing confirmation goes to the command source, while the
                            // listing above was sent to the viewer directly.
                            source.sendSuccess(() -> Component.literal("Viewing " + targetDisplayName + "'s inventory."), false);
                            return 1;
                        }))
                .then(Commands.literal("add")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    ServerPlayer target = EntityArgument.getPlayer(context, "target");

                                    // This works like /staff add but on the invsee set; a
                                    // duplicate makes add return false and sends the failure
                                    // reply.
                                    if (invseeWhitelist.add(target.getUUID())) {
                                        source.sendSuccess(() -> Component.literal("Added " + target.getName().getString() + " to invsee whitelist."), false);
                                        target.sendSystemMessage(Component.literal("[InvSee] ")
                                                .withStyle(style -> style.withColor(ChatFormatting.GREEN))
                                                .append(Component.literal("You have been added to the invsee whitelist!")));
                                    } else {
                                        source.sendFailure(Component.literal(target.getName().getString() + " is already in the invsee whitelist."));
                                    }
                                    return 1;
                                })))
                .then(Commands.literal("remove")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    ServerPlayer target = EntityArgument.getPlayer(context, "target");

                                    // Removal that finds nothing sends the "not in" reply and does
                                    // not message the target.
                                    if (invseeWhitelist.remove(target.getUUID())) {
                                        source.sendSuccess(() -> Component.literal("Removed " + target.getName().getString() + " from invsee whitelist."), false);
                                        target.sendSystemMessage(Component.literal("[InvSee] ")
                                                .withStyle(style -> style.withColor(ChatFormatting.RED))
                                                .append(Component.literal("You have been removed from the invsee whitelist.")));
                                    } else {
                                        source.sendFailure(Component.literal(target.getName().getString() + " is not in the invsee whitelist."));
                                    }
                                    return 1;
                                })))
                .then(Commands.literal("list")
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // The server is used to resolve granted UUIDs to online names, as in
                            // /staff list.
                            MinecraftServer server = source.getServer();

                            if (invseeWhitelist.isEmpty()) {
                                source.sendSuccess(() -> Component.literal("No players are whitelisted for invsee."), false);
                            } else {
                                source.sendSuccess(() -> Component.literal("Invsee whitelist (" + invseeWhitelist.size() + "):"), false);
                                for (UUID uuid : invseeWhitelist) {
                                    // Granted players who are offline are listed by UUID, since
                                    // only the online player list is searched.
                                    ServerPlayer player = server.getPlayerList().getPlayer(uuid);
                                    if (player != null) {
                                        source.sendSuccess(() -> Component.literal("- " + player.getName().getString() + " (online)"), false);
                                    } else {
                                        source.sendSuccess(() -> Component.literal("- " + uuid.toString() + " (offline)"), false);
                                    }
                                }
                            }
                            return 1;
                        }))
        );
    }

    /**
     * Registers nodes for msg, tell and w that send a failure message and return 0, which
     * Brigadier treats as no success.
     */
    private static void disableMsgCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Register disabled versions of msg commands
        dispatcher.register(Commands.literal("msg")
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    source.sendFailure(Component.literal("This command is disabled on this server."));
                    // Returning 0 marks the bare /msg as producing no result.
                    return 0;
                })
                // Named as the game's own nodes, so that registering merges into them and replaces
                // their command; tell and w redirect here.
                .then(Commands.argument("targets", EntityArgument.players())
                        .then(Commands.argument("message", StringArgumentType.greedyString())
                                .executes(context -> {
                                    // The targets argument is never resolved here, so no recipient
                                    // is looked up before the refusal is sent.
                                    context.getSource().sendFailure(Component.literal("This command is disabled on this server."));
                                    return 0;
                                })))
        );

        // Sets the same refusal on the bare /tell literal; no argument nodes are added under it
        // here.
        dispatcher.register(Commands.literal("tell")
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    source.sendFailure(Component.literal("This command is disabled on this server."));
                    return 0;
                })
        );

        // Handles the bare /w in the same way as /tell.
        dispatcher.register(Commands.literal("w")
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    source.sendFailure(Component.literal("This command is disabled on this server."));
                    return 0;
                })
        );
    }

    /**
     * Builds /nick so that the bare form clears the nickname and the argument form sets it through
     * Nicknames; the whole rest of the line is taken as the nickname.
     */
    private static void registerNick(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("nick")
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    // A console source throws here before anything is cleared.
                    Nicknames.clearNickname(source.getPlayerOrException());
                    source.sendSuccess(() -> Component.literal("Your nickname has been cleared."), false);
                    return 1;
                })
                .then(Commands.argument("nickname", StringArgumentType.greedyString())
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            ServerPlayer player = source.getPlayerOrException();
                            // The greedy argument keeps spaces, so a nickname such as "Big Steve"
                            // is passed whole.
                            Nicknames.setNickname(player, StringArgumentType.getString(context, "nickname"));
                            // The reply appends the player's display name as it reads after
                            // setNickname, rather than the raw argument.
                            source.sendSuccess(() -> Component.literal("Your nickname is now ")
                                    .append(player.getDisplayName()), false);
                            return 1;
                        }))
        );
    }

    /**
     * Serves as the requires predicate for sending staff messages; it returns false for any
     * non-player source.
     */
    private static boolean canUseStaffChat(CommandSourceStack source) {
        if (!source.isPlayer()) {
            return false;
        }

        // getPlayer returns null when the source's entity is not a ServerPlayer, and this check
        // makes that case return false.
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            return false;
        }

        // Check if player is OP (permission level 2+) or in whitelist
        return player.hasPermissions(2) || staffWhitelist.contains(player.getUUID());
    }

    /**
     * Serves as the requires predicate on the /invsee target argument and uses the same rule as
     * canUseStaffChat, but checks the invsee set.
     */
    private static boolean canUseInvsee(CommandSourceStack source) {
        if (!source.isPlayer()) {
            return false;
        }

        // Returns false when the source entity is not a ServerPlayer, just as canUseStaffChat
        // does.
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            return false;
        }

        // Check if player is OP (permission level 2+) or in invsee whitelist
        return player.hasPermissions(2) || invseeWhitelist.contains(player.getUUID());
    }

    /**
     * Sends the message to every online player other than the sender who passes the same test as
     * canUseStaffChat, then sends a copy to the server itself so it reaches the console.
     */
    private static void sendStaffMessage(ServerPlayer sender, String message) {
        MinecraftServer server = sender.getServer();
        // With no server attached, nothing is broadcast; the caller still echoes the message to
        // the sender afterwards.
        if (server == null) return;

        // Send to all staff members
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // The sender is skipped because the command handler already echoes the message back to
            // them with a "You:" prefix.
            if (!player.getUUID().equals(sender.getUUID())) {
                // Operators receive staff messages even if they are not in the whitelist; for
                // example, a level-2 player with no grant still gets them.
                if (player.hasPermissions(2) || staffWhitelist.contains(player.getUUID())) {
                    player.sendSystemMessage(Component.literal("[Staff] ")
                            .withStyle(style -> style.withColor(ChatFormatting.GOLD))
                            .append(Component.literal(sender.getName().getString() + ": ")
                                    .withStyle(style -> style.withColor(ChatFormatting.YELLOW)))
                            .append(Component.literal(message)));
                }
            }
        }

        // Also broadcast to server console
        server.sendSystemMessage(Component.literal("[Staff] ")
                .withStyle(style -> style.withColor(ChatFormatting.GOLD))
                .append(Component.literal(sender.getName().getString() + ": ")
                        .withStyle(style -> style.withColor(ChatFormatting.YELLOW)))
                .append(Component.literal(message)));
    }

    /**
     * Broadcasts to every online player except the sender, then sends a copy to the server
     * console; there is no permission filter.
     */
    private static void sendHRPMessage(ServerPlayer sender, String message) {
        MinecraftServer server = sender.getServer();
        // A sender with no server gets no broadcast, only the echo from the caller.
        if (server == null) return;

        // Send to all players
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // The sender is left out because the caller echoes the message to them.
            if (!player.getUUID().equals(sender.getUUID())) {
                player.sendSystemMessage(Component.literal("[HRP] ")
                        .withStyle(style -> style.withColor(ChatFormatting.GRAY))
                        .append(Component.literal(sender.getName().getString() + ": ")
                                .withStyle(style -> style.withColor(ChatFormatting.DARK_GRAY)))
                        .append(Component.literal(message)));
            }
        }

        // Also broadcast to server console
        server.sendSystemMessage(Component.literal("[HRP] ")
                .withStyle(style -> style.withColor(ChatFormatting.GRAY))
                .append(Component.literal(sender.getName().getString() + ": ")
                        .withStyle(style -> style.withColor(ChatFormatting.DARK_GRAY)))
                .append(Component.literal(message)));
    }

    /**
     * Works like sendHRPMessage, with the Tweet prefix and blue colours.
     */
    private static void sendTweetMessage(ServerPlayer sender, String message) {
        MinecraftServer server = sender.getServer();
        // With no server attached, the method returns before sending anything.
        if (server == null) return;

        // Send to all players
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Excludes the sender, who receives the echo from the command handler.
            if (!player.getUUID().equals(sender.getUUID())) {
                player.sendSystemMessage(Component.literal("[Tweet] ")
                        .withStyle(style -> style.withColor(ChatFormatting.BLUE))
                        .append(Component.literal(sender.getName().getString() + ": ")
                                .withStyle(style -> style.withColor(ChatFormatting.DARK_BLUE)))
                        .append(Component.literal(message)));
            }
        }

        // Also broadcast to server console
        server.sendSystemMessage(Component.literal("[Tweet] ")
                .withStyle(style -> style.withColor(ChatFormatting.BLUE))
                .append(Component.literal(sender.getName().getString() + ": ")
                        .withStyle(style -> style.withColor(ChatFormatting.DARK_BLUE)))
                .append(Component.literal(message)));
    }

    /**
     * Loads the player's NBT file, or reuses a recent parse of it, then lists items from main
     * slots 0-35 and armor slots 100-103. Listing lines go to the viewer, while success and error
     * messages go to the source, and any exception is caught here and reported as a failure.
     */
    private static void displayOfflinePlayerInventory(CommandSourceStack source, ServerPlayer viewer, String targetName, Path playerFile) {
        MinecraftServer server = source.getServer();
        // Item parsing below needs the server's registry access, so the method stops here if there
        // is no server.
        if (server == null) {
            source.sendFailure(Component.literal("Server not available."));
            return;
        }
        try {
            // The caller checked this already; the check is repeated because the file can
            // disappear in between, and this message goes to the viewer rather than the source.
            if (!Files.exists(playerFile)) {
                viewer.sendSystemMessage(Component.literal("Player " + targetName + " has never joined this server.")
                        .withStyle(style -> style.withColor(ChatFormatting.RED)));
                return;
            }

            // Try to use cache first
            String cacheKey = targetName.toLowerCase();
            // The value stays null unless a fresh cache entry is found, and null is what triggers
            // the disk read below.
            CompoundTag playerData = null;
            // The same timestamp is used for the expiry check and for stamping a new entry.
            long currentTime = System.currentTimeMillis();

            // Looks up the cached tag under the lower-cased name, so "Steve" and "steve" share one
            // entry.
            if (cachedPlayerData.containsKey(cacheKey)) {
                Long lastRead = lastReadTime.get(cacheKey);
                // An entry is reused only while it is younger than CACHE_DURATION_MS, and the
                // comparison is strict; for example, an entry read at time 1000 is reused through
                // 30999 and re-read at 31000.
                if (lastRead != null && (currentTime - lastRead) < CACHE_DURATION_MS) {
                    playerData = cachedPlayerData.get(cacheKey);
                }
            }

            // Reaching this point means there was no entry or it had expired, so the file is read
            // from disk.
            if (playerData == null) {
                // Try to read as GZIP compressed NBT first (Minecraft's format)
                try (java.io.FileInputStream fis = new java.io.FileInputStream(playerFile.toFile());
                     java.util.zip.GZIPInputStream gzis = new java.util.zip.GZIPInputStream(fis);
                     DataInputStream dis = new DataInputStream(gzis)) {

                    // Read the NBT data
                    playerData = NbtIo.read(dis);
                } catch (Exception e) {
                    // If GZIP fails, try reading as uncompressed NBT
                    try (java.io.FileInputStream fis = new java.io.FileInputStream(playerFile.toFile());
                         DataInputStream dis = new DataInputStream(fis)) {

                        // If this uncompressed read also throws, the exception leaves the inner
                        // block and is caught at the end of the method.
                        playerData = NbtIo.read(dis);
                    }
                }

                // Cache the result if we got data
                if (playerData != null) {
                    // A fresh read replaces any older entry under the key and restarts its
                    // 30-second window.
                    cachedPlayerData.put(cacheKey, playerData);
                    lastReadTime.put(cacheKey, currentTime);
                }
            }

            // This is reached only if neither read left a tag, and it reports the failure to the
            // source.
            if (playerData == null) {
                source.sendFailure(Component.literal("Failed to read offline player data."));
                return;
            }

            // The header is sent to the viewer before parsing, so it appears even when the file
            // has no inventory list.
            viewer.sendSystemMessage(Component.literal(targetName + "'s Inventory (Offline):")
                    .withStyle(style -> style.withColor(ChatFormatting.YELLOW)));

            // Extract inventory items from NBT
            if (playerData.contains("Inventory", Tag.TAG_LIST)) {
                // Each element is a compound tag for one stack, carrying a "Slot" byte along with
                // the item data.
                ListTag inventoryList = playerData.getList("Inventory", Tag.TAG_COMPOUND);
                java.util.List<ItemStack> mainInventory = new java.util.ArrayList<>();
                java.util.List<ItemStack> armor = new java.util.ArrayList<>();

                for (int i = 0; i < inventoryList.size(); i++) {
                    CompoundTag itemTag = inventoryList.getCompound(i);
                    // The slot is stored as a signed byte; values outside the two ranges checked
                    // below fall through both branches and are not shown.
                    int slot = itemTag.getByte("Slot");

                    // Slots 0 to 35 count as main inventory; for example, slot 9 goes to
                    // mainInventory and slot 102 goes to armor.
                    if (slot >= 0 && slot < 36) { // Slots 0-35
                        // Parsing uses the server's registries to resolve item ids; a stack that
                        // fails to parse becomes EMPTY and is skipped.
                        ItemStack item = ItemStack.parse(server.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                        if (!item.isEmpty()) {
                            mainInventory.add(item);
                        }
                    } else if (slot >= 100 && slot < 104) { // Slots 100-103, the armor
                        ItemStack item = ItemStack.parse(server.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                        if (!item.isEmpty()) {
                            armor.add(item);
                        }
                    }
                }

                // Display main inventory
                viewer.sendSystemMessage(Component.literal("Main Inventory:")
                        .withStyle(style -> style.withColor(ChatFormatting.GOLD)));
                // When there are no main items, an "(empty)" line is sent instead of leaving the
                // heading with nothing under it.
                if (mainInventory.isEmpty()) {
                    viewer.sendSystemMessage(Component.literal("  (empty)")
                            .withStyle(style -> style.withColor(ChatFormatting.GRAY)));
                } else {
                    // Items are listed in the order they appear in the file, one line each,
                    // without slot numbers.
                    for (ItemStack item : mainInventory) {
                        String itemStr = item.getDisplayName().getString() + " x" + item.getCount();
                        viewer.sendSystemMessage(Component.literal("  " + itemStr)
                                .withStyle(style -> style.withColor(ChatFormatting.WHITE)));
                    }
                }

                // Display armor
                viewer.sendSystemMessage(Component.literal("Armor:")
                        .withStyle(style -> style.withColor(ChatFormatting.GOLD)));
                // The armor section also gets an "(empty)" line when none of slots 100-103 held a
                // stack.
                if (armor.isEmpty()) {
                    viewer.sendSystemMessage(Component.literal("  (empty)")
                            .withStyle(style -> style.withColor(ChatFormatting.GRAY)));
                } else {
                    for (ItemStack item : armor) {
                        String itemStr = item.getDisplayName().getString() + " x" + item.getCount();
                        viewer.sendSystemMessage(Component.literal("  " + itemStr)
                                .withStyle(style -> style.withColor(ChatFormatting.WHITE)));
                    }
                }
            } else {
                // A file with no "Inventory" list gets this single line in place of both sections.
                viewer.sendSystemMessage(Component.literal("No inventory data found.")
                        .withStyle(style -> style.withColor(ChatFormatting.RED)));
            }

            // The success message goes to the source once the listing has been sent.
            source.sendSuccess(() -> Component.literal("Viewing " + targetName + "'s offline inventory."), false);
        } catch (Exception e) {
            // Any error from reading or parsing lands here; if the exception has no message, the
            // concatenation shows the text "null".
            source.sendFailure(Component.literal("Failed to read offline player data: " + e.getMessage()));
        }
    }
}
