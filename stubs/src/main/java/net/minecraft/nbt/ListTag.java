// Stand-in for Minecraft 1.21.1's ListTag: NBT values of one type, in order.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    final List<Object> values = new ArrayList<>();

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    boolean elementsHaveId(int type) {
        return values.isEmpty() || Tag.idOf(values.get(0)) == type;
    }

    public int size() {
        return values.size();
    }

    public CompoundTag getCompound(int index) {
        return values.get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
    }
}
