/*
 * Exercises the chat commands end to end through the shared server: staff chat and its whitelist,
 * the public /hrp and /tweet channels, and the disabled private-message commands. Each test joins
 * fresh players, runs commands as a player or the console, and checks the last message each
 * recipient, the console and the sender received. Because only the newest message is compared, the
 * order of commands within a test matters.
 */
package com.lanrifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.server.level.ServerPlayer;

class ChatCommandsTest extends ModTest {
    @Test
    void staffChatReachesOpsWhitelistedAndConsoleOnly() {
        // Two ops and a whitelisted non-op should all receive staff chat; the outsider, neither op
        // nor whitelisted, is the control.
        ServerPlayer sender = join("StaffSender", true);
        ServerPlayer otherOp = join("StaffOp", true);
        ServerPlayer member = join("StaffMember", false);
        ServerPlayer outsider = join("StaffOutsider", false);
        console("/staff add StaffMember");

        run(sender, "/staff hello team");
        assertEquals("[Staff] StaffSender: hello team", last(otherOp.getMessages()).getString());
        assertEquals("[Staff] StaffSender: hello team", last(member.getMessages()).getString());
        assertEquals("[Staff] StaffSender: hello team", last(server.getMessages()).getString());
        // The sender gets its own message echoed with "You" in place of its name.
        assertEquals("[Staff] You: hello team", last(sender.getMessages()).getString());
        assertFalse(texts(outsider.getMessages()).contains("[Staff] StaffSender: hello team"));

        // For a non-op who is not whitelisted, /staff fails as an unknown command rather than as a
        // permission error, so the command is hidden from them entirely.
        run(outsider, "/staff psst");
        assertFailure("Unknown or incomplete command", outsider.getMessages());
        assertFalse(texts(otherOp.getMessages()).contains("[Staff] StaffOutsider: psst"));
    }

    @Test
    void staffWhitelistAddRemoveAndList() {
        ServerPlayer target = join("Listed", false);
        ServerPlayer leaver = join("Leaver", false);
        console("/staff add Listed");
        assertEquals("Added Listed to staff chat whitelist.", last(server.getMessages()).getString());
        assertEquals("[Staff] You have been added to the staff chat whitelist!", last(target.getMessages()).getString());
        console("/staff add Listed");
        assertFailure("Listed is already in the staff chat whitelist.", server.getMessages());

        console("/staff add Leaver");
        // Taking Leaver off the player list makes it offline, and the list then shows that entry
        // by UUID instead of by name.
        server.getPlayerList().remove(leaver);
        console("/staff list");
        assertTrue(texts(server.getMessages()).contains("- Listed (online)"));
        assertTrue(texts(server.getMessages()).contains("- " + leaver.getUUID() + " (offline)"));

        console("/staff remove Listed");
        assertEquals("Removed Listed from staff chat whitelist.", last(server.getMessages()).getString());
        assertEquals("[Staff] You have been removed from the staff chat whitelist.", last(target.getMessages()).getString());
        console("/staff remove Listed");
        assertFailure("Listed is not in the staff chat whitelist.", server.getMessages());
    }

    @ParameterizedTest
    @CsvSource({"hrp, HRP", "tweet, Tweet"})
    void publicChatReachesEveryoneElseButNotFromConsole(String command, String tag) {
        // Player names are built from the tag, so each CSV row, e.g. "tweet, Tweet" giving
        // TweetSender and TweetOther, logs in players that differ from the other row's.
        ServerPlayer sender = join(tag + "Sender", false);
        ServerPlayer other = join(tag + "Other", false);

        run(sender, "/" + command + " bonjour");
        assertEquals("[" + tag + "] " + tag + "Sender: bonjour", last(other.getMessages()).getString());
        assertEquals("[" + tag + "] " + tag + "Sender: bonjour", last(server.getMessages()).getString());
        assertEquals("[" + tag + "] You: bonjour", last(sender.getMessages()).getString());

        // The channel needs a player as its source, so the console gets vanilla's player-required
        // failure.
        console("/" + command + " bonjour");
        assertFailure("A player is required to run this command here", server.getMessages());
    }

    @ParameterizedTest
    @ValueSource(strings = {"/msg", "/tell", "/w"})
    void privateMessagesAreDisabled(String command) {
        // Names come from the command without its slash, e.g. "/tell" gives Whisperertell and
        // Listenertell, so each parameter run has its own pair.
        ServerPlayer player = join("Whisperer" + command.substring(1), false);
        ServerPlayer other = join("Listener" + command.substring(1), false);
        // Both the bare command and the full form with a target and text must be refused.
        run(player, command);
        assertFailure("This command is disabled on this server.", player.getMessages());
        run(player, command + " " + other.getName().getString() + " psst");
        assertFailure("This command is disabled on this server.", player.getMessages());
        // The addressed player received nothing at all, not even a refusal.
        assertEquals(List.of(), other.getMessages());
    }
}
