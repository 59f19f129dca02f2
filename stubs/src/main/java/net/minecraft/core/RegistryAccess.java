// Stand-in for Minecraft 1.21.1's RegistryAccess: the server's registries, here the built-in ones.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    interface Frozen extends RegistryAccess {
    }
}
