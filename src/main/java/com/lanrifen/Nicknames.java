/*
 * Gives server players a formatted nickname written with ampersand codes, shown above their head
 * and in chat and tab-list names. setNickname and onPlayerLogin parse the raw text into a styled
 * Component and keep it in an in-memory map keyed by UUID. When a nickname is set, the raw text is
 * also saved in the player's persistent data so that login can rebuild it. The name-format
 * handlers read the map to replace display and tab-list names, and applyNicknameToPlayer copies it
 * onto the entity's custom name. Each change also schedules a delayed reapply, counted down by
 * onServerTick, and broadcasts a sync payload.
 */
package com.lanrifen;

import com.lanrifen.network.ServerPayloads;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class Nicknames {
    /**
     * Parsed nicknames by player UUID. Only non-empty results are stored, so a missing entry means
     * the real name is used.
     */
    private static final Map<UUID, Component> NICKNAMES = new HashMap<>();
    /**
     * Persistent-data key holding the raw, unparsed nickname text, which onPlayerLogin parses
     * again.
     */
    private static final String NBT_KEY = "AdaubeCoreNickname";
    /**
     * Server ticks left before a player's nickname is applied again and the names are refreshed
     * once more. onServerTick counts these down and drops each entry after use.
     */
    private static final Map<UUID, Integer> REFRESH_TICKS = new HashMap<>();
    
    private Nicknames() {
    }

    /**
     * Non-ops have code pairs stripped before parsing, so they get plain text, while ops keep
     * colours and styles. Passing an empty string clears the nickname.
     */
    public static void setNickname(ServerPlayer player, String nickname) {
        // Check if nickname contains color codes and sanitize for non-ops
        if (!player.getServer().getPlayerList().isOp(player.getGameProfile()) && nickname.contains("&")) {
            // Remove color codes for non-ops, repeating until none are left so nested codes cannot form new ones
            String stripped = nickname.replaceAll("&[0-9a-fA-Fk-oK-ORr]", "");
            // Example: "&&aa" loses "&a" on the first pass, leaving "&a". The second pass removes
            // that, leaving an empty name, which then clears the nickname.
            while (!stripped.equals(nickname)) {
                nickname = stripped;
                stripped = nickname.replaceAll("&[0-9a-fA-Fk-oK-ORr]", "");
            }
        }
        
        Component parsed = parseNickname(nickname);
        UUID id = player.getUUID();
        CompoundTag tag = player.getPersistentData();
        
        // A name made only of codes, such as "&l", parses to an empty component. It is handled as
        // a clear, which removes both the map entry and the stored text.
        if (parsed != null && !parsed.getString().isEmpty()) {
            NICKNAMES.put(id, parsed);
            tag.putString(NBT_KEY, nickname);
        } else {
            NICKNAMES.remove(id);
            tag.remove(NBT_KEY);
        }
        applyNicknameToPlayer(player);
        player.refreshDisplayName();
        player.refreshTabListName();
        // With 10, onServerTick lowers the count to 0 over ten ticks and reapplies on the
        // eleventh, repeating the custom-name and name refreshes once more.
        REFRESH_TICKS.put(player.getUUID(), 10);
        
        // Broadcast the nickname sync to all clients
        ServerPayloads.broadcastNicknameSync(player);
    }

    public static void clearNickname(ServerPlayer player) {
        setNickname(player, "");
    }

    /**
     * Rebuilds the map entry from the stored raw text, or removes a leftover entry when nothing
     * usable is stored. It then applies the result, schedules a reapply on the sixth tick and
     * broadcasts.
     */
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CompoundTag tag = player.getPersistentData();
            if (tag.contains(NBT_KEY)) {
                String stored = tag.getString(NBT_KEY);
                Component parsed = parseNickname(stored);
                if (parsed != null && !parsed.getString().isEmpty()) {
                    NICKNAMES.put(player.getUUID(), parsed);
                } else {
                    NICKNAMES.remove(player.getUUID());
                }
            } else {
                NICKNAMES.remove(player.getUUID());
            }
            applyNicknameToPlayer(player);
            REFRESH_TICKS.put(player.getUUID(), 5);
            
            // Broadcast the nickname sync to all clients
            ServerPayloads.broadcastNicknameSync(player);
        }
    }

    /**
     * With no nickname in the map, the event's name is left unchanged.
     */
    public static void onNameFormat(PlayerEvent.NameFormat event) {
        Component nick = NICKNAMES.get(event.getEntity().getUUID());
        if (nick != null && !nick.getString().isEmpty()) {
            event.setDisplayname(nick);
        }
    }

    public static void onTabListNameFormat(PlayerEvent.TabListNameFormat event) {
        Component nick = NICKNAMES.get(event.getEntity().getUUID());
        if (nick != null && !nick.getString().isEmpty()) {
            event.setDisplayName(nick);
        }
    }

    /**
     * Entries are decremented in place. An entry already at zero triggers the reapply and is
     * removed through the iterator, so the map is never changed behind the loop. A player who has
     * logged off is simply dropped.
     */
    public static void onServerTick(ServerTickEvent.Post event) {
        if (REFRESH_TICKS.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<UUID, Integer>> it = REFRESH_TICKS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> entry = it.next();
            UUID id = entry.getKey();
            int ticks = entry.getValue();
            if (ticks <= 0) {
                ServerPlayer player = event.getServer().getPlayerList().getPlayer(id);
                if (player != null) {
                    applyNicknameToPlayer(player);
                    player.refreshDisplayName();
                    player.refreshTabListName();
                }
                it.remove();
                continue;
            }
            entry.setValue(ticks - 1);
        }
    }

    /**
     * Both branches remove the glowing effect and refresh the display name. Only the nickname
     * branch sets a visible custom name; the other clears it.
     */
    private static void applyNicknameToPlayer(ServerPlayer player) {
        Component nick = NICKNAMES.get(player.getUUID());
        if (nick != null && !nick.getString().isEmpty()) {
            player.setCustomName(nick);
            player.setCustomNameVisible(true);
            player.removeEffect(MobEffects.GLOWING);
            player.refreshDisplayName();
        } else {
            player.setCustomName(null);
            player.setCustomNameVisible(false);
            player.removeEffect(MobEffects.GLOWING);
            player.refreshDisplayName();
        }
    }

    /**
     * Scans left to right, buffering plain text and flushing it as a styled segment whenever a
     * recognised code appears. A colour code replaces the current colour but keeps the active
     * formats, a format code adds to them, and &r clears both. An unknown code or a trailing &
     * stays as literal text. Example: "&cHi&lyo" gives "Hi" in red, then "yo" in red and bold.
     */
    private static Component parseNickname(String input) {
        if (input == null || input.isEmpty()) {
            return null;
        }

        MutableComponent result = Component.empty();
        StringBuilder current = new StringBuilder();
        ChatFormatting currentColor = null;
        Set<ChatFormatting> currentFormats = new HashSet<>();

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == '&' && i + 1 < input.length()) {
                char code = input.charAt(i + 1);
                ChatFormatting format = fromCode(code);
                if (format != null) {
                    if (current.length() > 0) {
                        appendSegment(result, current.toString(), currentColor, currentFormats);
                        current.setLength(0);
                    }
                    if (format == ChatFormatting.RESET) {
                        currentColor = null;
                        currentFormats.clear();
                    } else if (format.isColor()) {
                        currentColor = format;
                    } else {
                        currentFormats.add(format);
                    }
                    i++;
                    continue;
                }
            }
            current.append(c);
        }

        if (current.length() > 0) {
            appendSegment(result, current.toString(), currentColor, currentFormats);
        }

        return result;
    }

    /**
     * Applies the colour first, then each format, to a fresh literal, so each segment carries its
     * own full style.
     */
    private static void appendSegment(MutableComponent result, String text, ChatFormatting color, Set<ChatFormatting> formats) {
        if (text.isEmpty()) {
            return;
        }
        MutableComponent part = Component.literal(text);
        if (color != null) {
            part = part.withStyle(color);
        }
        for (ChatFormatting format : formats) {
            part = part.withStyle(format);
        }
        result.append(part);
    }

    /**
     * Lower-cases the code, so "&C" and "&c" both give red. Unmatched characters give null and
     * stay literal.
     */
    private static ChatFormatting fromCode(char code) {
        return switch (Character.toLowerCase(code)) {
            case '0' -> ChatFormatting.BLACK;
            case '1' -> ChatFormatting.DARK_BLUE;
            case '2' -> ChatFormatting.DARK_GREEN;
            case '3' -> ChatFormatting.DARK_AQUA;
            case '4' -> ChatFormatting.DARK_RED;
            case '5' -> ChatFormatting.DARK_PURPLE;
            case '6' -> ChatFormatting.GOLD;
            case '7' -> ChatFormatting.GRAY;
            case '8' -> ChatFormatting.DARK_GRAY;
            case '9' -> ChatFormatting.BLUE;
            case 'a' -> ChatFormatting.GREEN;
            case 'b' -> ChatFormatting.AQUA;
            case 'c' -> ChatFormatting.RED;
            case 'd' -> ChatFormatting.LIGHT_PURPLE;
            case 'e' -> ChatFormatting.YELLOW;
            case 'f' -> ChatFormatting.WHITE;
            case 'k' -> ChatFormatting.OBFUSCATED;
            case 'l' -> ChatFormatting.BOLD;
            case 'm' -> ChatFormatting.STRIKETHROUGH;
            case 'n' -> ChatFormatting.UNDERLINE;
            case 'o' -> ChatFormatting.ITALIC;
            case 'r' -> ChatFormatting.RESET;
            default -> null;
        };
    }
}
