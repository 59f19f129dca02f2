// Stand-in for Minecraft 1.21.1's CommandSource: whoever a command's answers go to.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component message);
}
