/*
 * Exercises /invsee on online players and on offline players, whose playerdata file is read from
 * the world folder, plus the whitelist that lets non-ops use it. Offline targets are put in the
 * profile cache and given a hand-written NBT file, either gzip or uncompressed, holding only an
 * Inventory list of slot, id and count entries. Output is checked as the last few chat lines the
 * viewer received.
 */
package com.lanrifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import org.junit.jupiter.api.Test;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.LevelResource;

class InvseeTest extends ModTest {
    /**
     * Registers a random-UUID profile in the server's profile cache so the name resolves even
     * though that player never joins.
     */
    private static GameProfile offline(String name) {
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        server.getProfileCache().add(profile);
        return profile;
    }

    /**
     * Writes world/playerdata/<uuid>.dat containing only an Inventory list; the compression
     * argument lets tests cover both the gzip and the uncompressed read.
     */
    private static void writePlayerData(GameProfile profile, BinaryTagIO.Compression compression,
            CompoundBinaryTag... items) throws IOException {
        Path file = server.getWorldPath(LevelResource.ROOT).resolve("playerdata").resolve(profile.getId() + ".dat");
        // A fresh temporary world may not have the playerdata folder yet, so it is created before
        // writing.
        Files.createDirectories(file.getParent());
        BinaryTagIO.writer().write(CompoundBinaryTag.builder()
                .put("Inventory", ListBinaryTag.from(List.of(items))).build(), file, compression);
    }

    /**
     * One saved inventory entry in the shape the reader expects: a byte slot, a string id and an
     * int count.
     */
    private static CompoundBinaryTag item(int slot, String id, int count) {
        return CompoundBinaryTag.builder().putByte("Slot", (byte) slot).putString("id", id).putInt("count", count).build();
    }

    @Test
    void onlineInventoryInRowsOfNineAndNamesSuggested() {
        ServerPlayer viewer = join("InvViewer", true);
        ServerPlayer target = join("InvTarget", false);
        // The expected listing groups slots in blocks of nine and skips empty blocks. Slots 0–8
        // give one full line, slot 9 a line of its own, and slot 35 a line alone in block 27–35.
        // Slot 36 falls past the 36 main slots into Armor & Offhand.
        for (int slot = 0; slot < 10; slot++) {
            target.getInventory().setItem(slot, new ItemStack(Items.COOKIE));
        }
        target.getInventory().setItem(35, new ItemStack(Items.DIAMOND, 2));
        target.getInventory().setItem(36, new ItemStack(Items.COOKIE, 5));

        // Eight lines are expected, from the heading down to the "Viewing" confirmation.
        run(viewer, "/invsee InvTarget");
        assertEquals(List.of("InvTarget's Inventory:", "Main Inventory:",
                "  " + String.join(", ", Collections.nCopies(9, "[item.minecraft.cookie] x1")),
                "  [item.minecraft.cookie] x1", "  [item.minecraft.diamond] x2", "Armor & Offhand:", "  [item.minecraft.cookie] x5",
                "Viewing InvTarget's inventory."), lastTexts(viewer.getMessages(), 8));

        // Completing "invsee " with its trailing space asks for the argument after it, and both
        // online names must be offered.
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        List<String> suggested = dispatcher.getCompletionSuggestions(
                dispatcher.parse("invsee ", viewer.createCommandSourceStack())).join()
                .getList().stream().map(Suggestion::getText).toList();
        assertTrue(suggested.containsAll(List.of("InvViewer", "InvTarget")));
    }

    @Test
    void offlineInventoryReadFromGzipPlayerDataAndCached() throws IOException {
        ServerPlayer viewer = join("OffViewer", true);
        GameProfile target = offline("OffGzip");
        // Slot 0 lands in the main inventory and slot 103 under Armor. The expected listing has no
        // line for the slot-40 diamond, and the offline heading is "Armor:" without an offhand.
        writePlayerData(target, BinaryTagIO.Compression.GZIP, item(0, "minecraft:cookie", 3),
                item(40, "minecraft:diamond", 1), item(103, "adaubecore:masque_de_mr_d", 1));

        run(viewer, "/invsee OffGzip");
        List<String> expected = List.of("OffGzip's Inventory (Offline):", "Main Inventory:",
                "  [item.minecraft.cookie] x3", "Armor:", "  [Masque de Mr D] x1", "Viewing OffGzip's offline inventory.");
        assertEquals(expected, lastTexts(viewer.getMessages(), 6));

        // The file is rewritten with different contents and the name is typed in lower case. The
        // listing must still show the first contents, so the offline read is cached and the name
        // lookup ignores case.
        writePlayerData(target, BinaryTagIO.Compression.GZIP, item(0, "minecraft:diamond", 5));
        run(viewer, "/invsee offgzip");
        // Only the listed contents are compared; the heading and the closing line are left out.
        assertEquals(expected.subList(1, 5), lastTexts(viewer.getMessages(), 6).subList(1, 5));
    }

    @Test
    void offlineRawNbtMissingFileAndUnknownName() throws IOException {
        ServerPlayer viewer = join("RawViewer", true);
        // An uncompressed file whose only item, in slot 100, shows under Armor while the main
        // inventory prints "(empty)".
        writePlayerData(offline("OffRaw"), BinaryTagIO.Compression.NONE, item(100, "minecraft:diamond", 2));
        run(viewer, "/invsee OffRaw");
        assertEquals(List.of("Main Inventory:", "  (empty)", "Armor:", "  [item.minecraft.diamond] x2"),
                lastTexts(viewer.getMessages(), 5).subList(0, 4));

        // A cached profile with no data file gives a different error from a name that cannot be
        // resolved at all.
        offline("NoFile");
        run(viewer, "/invsee NoFile");
        assertFailure("Player NoFile data file not found.", viewer.getMessages());
        run(viewer, "/invsee Nobody");
        assertFailure("Player Nobody not found.", viewer.getMessages());
    }

    @Test
    void invseeWhitelistLetsANonOpView() {
        ServerPlayer viewer = join("WhiteViewer", false);
        join("WhiteTarget", false);
        run(viewer, "/invsee WhiteTarget");
        // A non-op who is not whitelisted does not see the command at all.
        assertFailure("Unknown or incomplete command", viewer.getMessages());

        // Adding to the whitelist answers the console and also tells the added player.
        console("/invsee add WhiteViewer");
        assertEquals("Added WhiteViewer to invsee whitelist.", last(server.getMessages()).getString());
        assertEquals("[InvSee] You have been added to the invsee whitelist!", last(viewer.getMessages()).getString());
        console("/invsee add WhiteViewer");
        assertFailure("WhiteViewer is already in the invsee whitelist.", server.getMessages());
        console("/invsee list");
        assertTrue(texts(server.getMessages()).contains("- WhiteViewer (online)"));

        // Once whitelisted, the same non-op can view the online target.
        run(viewer, "/invsee WhiteTarget");
        assertEquals("Viewing WhiteTarget's inventory.", last(viewer.getMessages()).getString());

        console("/invsee remove WhiteViewer");
        assertEquals("[InvSee] You have been removed from the invsee whitelist.", last(viewer.getMessages()).getString());
        console("/invsee remove WhiteViewer");
        assertFailure("WhiteViewer is not in the invsee whitelist.", server.getMessages());
    }
}
