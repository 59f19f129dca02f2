// Stand-in for Minecraft 1.21.1's NbtIo: reading is handed on to adventure-nbt, whose result is
// turned into the stand-in's CompoundTag and ListTag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.ByteArrayBinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.IntArrayBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.LongArrayBinaryTag;
import net.kyori.adventure.nbt.NumberBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

public final class NbtIo {
    private NbtIo() {
    }

    public static CompoundTag read(DataInput input) throws IOException {
        return (CompoundTag) convert(BinaryTagIO.unlimitedReader().read(input));
    }

    private static Object convert(BinaryTag tag) {
        if (tag instanceof CompoundBinaryTag compound) {
            CompoundTag result = new CompoundTag();
            compound.keySet().forEach(key -> result.values.put(key, convert(compound.get(key))));
            return result;
        }
        if (tag instanceof ListBinaryTag list) {
            ListTag result = new ListTag();
            list.forEach(element -> result.values.add(convert(element)));
            return result;
        }
        if (tag instanceof NumberBinaryTag number) {
            switch (number.type().id()) {
                case 1: return number.byteValue();
                case 2: return number.shortValue();
                case 3: return number.intValue();
                case 4: return number.longValue();
                case 5: return number.floatValue();
                default: return number.doubleValue();
            }
        }
        if (tag instanceof StringBinaryTag string) {
            return string.value();
        }
        if (tag instanceof ByteArrayBinaryTag bytes) {
            return bytes.value();
        }
        if (tag instanceof IntArrayBinaryTag ints) {
            return ints.value();
        }
        return ((LongArrayBinaryTag) tag).value();
    }
}
