// Stand-in for Minecraft 1.21.1's HolderLookup: only the Provider type that parsing takes.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
