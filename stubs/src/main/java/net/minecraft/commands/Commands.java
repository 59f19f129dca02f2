// Stand-in for Minecraft 1.21.1's Commands: the server's dispatcher, holding the game's private
// message commands and filled through NeoForge's RegisterCommandsEvent, and the runner of a
// typed command line.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // The message is the rest of the line and one named player is resolved, where Minecraft's
        // msg takes a message argument and may reach several targets.
        LiteralCommandNode<CommandSourceStack> msg = dispatcher.register(literal("msg")
                .then(argument("targets", EntityArgument.players())
                        .then(argument("message", StringArgumentType.greedyString()).executes(context -> {
                            ServerPlayer sender = context.getSource().getPlayerOrException();
                            ServerPlayer target = EntityArgument.getPlayer(context, "targets");
                            String message = StringArgumentType.getString(context, "message");
                            target.sendSystemMessage(Component.literal(sender.getName().getString() + " whispers to you: " + message));
                            context.getSource().sendSuccess(() -> Component.literal(
                                    "You whisper to " + target.getName().getString() + ": " + message), false);
                            return 1;
                        }))));
        dispatcher.register(literal("tell").redirect(msg));
        dispatcher.register(literal("w").redirect(msg));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs "/command args" for the source; a command that cannot run is reported to it as a failure. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // Only the exception's message is shown; Minecraft also appends the input near the
            // error position.
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
