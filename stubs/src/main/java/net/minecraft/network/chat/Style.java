// Stand-in for Minecraft 1.21.1's Style: a colour and a set of formats, both immutable.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final TextColor color;
    private final Set<ChatFormatting> formats;

    private Style(TextColor color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public TextColor getColor() {
        return color;
    }

    public boolean isBold() {
        return formats.contains(ChatFormatting.BOLD);
    }

    public Style withColor(int rgb) {
        return new Style(TextColor.fromRgb(rgb), formats);
    }

    public Style withColor(ChatFormatting format) {
        return withColor(format.getColor());
    }

    public Style withItalic(Boolean italic) {
        Set<ChatFormatting> changed = EnumSet.copyOf(formats);
        // Here a null italic clears it like false; Minecraft keeps null as unset, inheriting from
        // the parent style.
        if (Boolean.TRUE.equals(italic)) {
            changed.add(ChatFormatting.ITALIC);
        } else {
            changed.remove(ChatFormatting.ITALIC);
        }
        return new Style(color, changed);
    }

    public Style applyFormat(ChatFormatting format) {
        if (format == ChatFormatting.RESET) {
            return EMPTY;
        }
        if (format.isColor()) {
            return withColor(format);
        }
        Set<ChatFormatting> changed = EnumSet.copyOf(formats);
        changed.add(format);
        return new Style(color, changed);
    }
}
