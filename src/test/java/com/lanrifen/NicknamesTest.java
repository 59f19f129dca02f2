/*
 * Exercises /nick: colour codes for ops, code stripping for non-ops, and clearing. It also covers
 * storage in persistent data under AdaubeCoreNickname, restoration at login, re-application on the
 * server tick, and the NicknameSyncPayload sent to other players. Players are checked through
 * their custom, display and tab-list names.
 */
package com.lanrifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.lanrifen.network.NicknameSyncPayload;
import com.lanrifen.network.ServerPayloads;
import com.mojang.authlib.GameProfile;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;

class NicknamesTest extends ModTest {
    @Test
    void opNicknameIsColouredSavedSyncedAndReappliedOnEleventhTick() {
        ServerPlayer player = join("NickOp", true);
        ServerPlayer watcher = join("NickWatcher", false);

        // "&cRed&lBold" becomes "RedBold". The second sibling, "Bold", is both red and bold, so
        // the earlier colour carries past the &l code.
        run(player, "/nick &cRed&lBold");
        Component nick = player.getCustomName();
        assertEquals("RedBold", nick.getString());
        assertEquals(TextColor.fromRgb(ChatFormatting.RED.getColor()), nick.getSiblings().get(1).getStyle().getColor());
        assertTrue(nick.getSiblings().get(1).getStyle().isBold());
        assertTrue(player.isCustomNameVisible());
        assertEquals("RedBold", player.getDisplayName().getString());
        assertEquals("RedBold", player.getTabListDisplayName().getString());
        // Persistent data keeps the raw code string, while every displayed name gets the formatted
        // text.
        assertEquals("&cRed&lBold", player.getPersistentData().getString("AdaubeCoreNickname"));
        // Other players are sent the plain text, not the codes.
        assertEquals(new NicknameSyncPayload(player.getUUID(), "RedBold"), last(watcher.getReceivedPayloads()));

        // After the name is cleared by hand, it is still missing after ten ticks and back on the
        // eleventh, so the nickname is re-applied on a tick cadence rather than at once.
        player.setCustomName(null);
        tick(10);
        assertNull(player.getCustomName());
        tick(1);
        assertEquals("RedBold", player.getCustomName().getString());
    }

    @Test
    void nonOpCodesStrippedAndCodesOnlyOrNoTextClears() {
        ServerPlayer player = join("NickPlain", false);
        // A non-op's codes are removed, including a code hidden inside another as in "&&aa", and
        // no colour style is left.
        run(player, "/nick &&aaPl&cain");
        assertEquals("Plain", player.getCustomName().getString());
        assertNull(player.getCustomName().getSiblings().get(0).getStyle().getColor());

        ServerPlayer op = join("NickCodes", true);
        run(op, "/nick &aGreen");
        // A nickname made only of codes clears the name, removes the stored key and leaves the
        // display name as the login name.
        run(op, "/nick &a&l");
        assertNull(op.getCustomName());
        assertFalse(op.getPersistentData().contains("AdaubeCoreNickname"));
        assertEquals("NickCodes", op.getDisplayName().getString());

        // /nick with no text also clears, and other players receive an empty string as the cleared
        // nickname.
        run(player, "/nick");
        assertNull(player.getCustomName());
        assertEquals(new NicknameSyncPayload(player.getUUID(), ""), last(op.getReceivedPayloads()));
    }

    @Test
    void storedNicknameComesBackOnLogin() {
        ServerPlayer watcher = join("LoginWatcher", false);
        // The player is built with a stored nickname already in its persistent data before it is
        // placed, as a returning player's data would be.
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Returning"));
        player.getPersistentData().putString("AdaubeCoreNickname", "&bBack");

        server.getPlayerList().placeNewPlayer(player);
        // Six ticks after login the nickname is applied to every name and synced to the other
        // player.
        tick(6);
        assertEquals("Back", player.getCustomName().getString());
        assertEquals("Back", player.getDisplayName().getString());
        assertEquals("Back", player.getTabListDisplayName().getString());
        assertEquals(new NicknameSyncPayload(player.getUUID(), "Back"), last(watcher.getReceivedPayloads()));
    }

    @Test
    void nicknameSyncToOnePlayerReachesOnlyThatPlayer() {
        ServerPlayer named = join("SyncNamed", false);
        ServerPlayer target = join("SyncTarget", false);
        ServerPlayer bystander = join("SyncBystander", false);
        run(named, "/nick Zed");
        // The bystander's payload count is taken before the targeted send, so any later payload
        // would show up as a change.
        int bystanderHad = bystander.getReceivedPayloads().size();

        // The sync goes only to the given recipient, and it carries the named player's UUID and
        // plain nickname.
        ServerPayloads.sendNicknameSync(target, named);
        assertEquals(new NicknameSyncPayload(named.getUUID(), "Zed"), last(target.getReceivedPayloads()));
        assertEquals(bystanderHad, bystander.getReceivedPayloads().size());
    }
}
