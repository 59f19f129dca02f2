// Stand-in for Minecraft 1.21.1's Tag: an NBT value. Inside compounds and lists the stand-in keeps
// numbers, strings and arrays as plain Java values, with the ids NBT gives their types.
package net.minecraft.nbt;

public interface Tag {
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    byte getId();

    static byte idOf(Object value) {
        if (value instanceof Tag tag) {
            return tag.getId();
        }
        Object[] types = {null, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class,
                byte[].class, String.class, null, null, int[].class, long[].class};
        for (byte id = 1; id < types.length; id++) {
            if (value != null && value.getClass() == types[id]) {
                return id;
            }
        }
        return 0;
    }
}
