// Stand-in for brigadier's CommandNode: a node of the command tree; literal children come first,
// and a child added under a name already there is merged into it. A node may redirect the rest
// of the line to another node's children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Command<S> command;
    private final Predicate<S> requirement;
    private CommandNode<S> redirect;

    protected CommandNode(Command<S> command, Predicate<S> requirement) {
        this.command = command;
        this.requirement = requirement;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public void setRedirect(CommandNode<S> redirect) {
        this.redirect = redirect;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public List<CommandNode<S>> getChildren() {
        return children;
    }

    public abstract String getName();

    /** Adds the node, or merges its command and children into the child of the same name. */
    public void addChild(CommandNode<S> node) {
        for (CommandNode<S> child : children) {
            if (child.getName().equals(node.getName())) {
                if (node.command != null) {
                    child.command = node.command;
                }
                node.children.forEach(child::addChild);
                return;
            }
        }
        children.add(node);
        children.sort(Comparator.comparing(child -> !(child instanceof LiteralCommandNode)));
    }

    /** Reads this node's word from the reader, putting an argument's value into the arguments. */
    public abstract void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;

    public abstract void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
            throws CommandSyntaxException;
}
