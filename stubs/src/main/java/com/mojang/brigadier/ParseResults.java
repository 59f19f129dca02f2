// Stand-in for brigadier's ParseResults: the node reached, its arguments and what was left unread.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(CommandContext<S> context, CommandNode<S> node, StringReader reader) {
}
