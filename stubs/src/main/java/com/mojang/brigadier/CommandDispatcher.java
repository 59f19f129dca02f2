// Stand-in for brigadier's CommandDispatcher: a small tree of literal and argument nodes that
// parses a command line word by word, runs it, and offers completions for the last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, source -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Follows the first usable child that reads each word, stopping where none does; a redirect's
     * children read the words after it. */
    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (node == root ? reader.canRead() : reader.canRead(2) && reader.peek() == ' ') {
            int separator = reader.getCursor();
            if (node != root) {
                reader.skip();
            }
            int start = reader.getCursor();
            CommandNode<S> next = null;
            for (CommandNode<S> child : (node.getRedirect() == null ? node : node.getRedirect()).getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                try {
                    child.parse(reader, arguments);
                    if (!reader.canRead() || reader.peek() == ' ') {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException ignored) {
                    // Not this child; the next one reads the same word.
                }
                reader.setCursor(start);
            }
            if (next == null) {
                reader.setCursor(separator);
                break;
            }
            node = next;
        }
        return new ParseResults<>(new CommandContext<>(source, arguments), node, reader);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.reader().canRead() || parse.node().getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return parse.node().getCommand().run(parse.context());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /** Completions for the word after the last space, from the usable children of the node before it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.reader().getString();
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> before = parse(input.substring(0, Math.max(start - 1, 0)), parse.context().getSource());
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        if (!before.reader().canRead()) {
            for (CommandNode<S> child : before.node().getChildren()) {
                if (child.canUse(before.context().getSource())) {
                    try {
                        child.listSuggestions(before.context(), builder);
                    } catch (CommandSyntaxException ignored) {
                        // A child that cannot list completions offers none.
                    }
                }
            }
        }
        return builder.buildFuture();
    }
}
