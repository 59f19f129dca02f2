// Stand-in for Minecraft 1.21.1's CompoundTag: named NBT values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /**
     * Keys keep the order they were added in this stub, unlike Minecraft's CompoundTag, which
     * keeps them in a hash map with no set order.
     */
    final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /** Type 99 stands for any number. */
    public boolean contains(String key, int type) {
        byte id = Tag.idOf(values.get(key));
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public byte getByte(String key) {
        return values.get(key) instanceof Number value ? value.byteValue() : 0;
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag list && list.elementsHaveId(type) ? list : new ListTag();
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }
}
