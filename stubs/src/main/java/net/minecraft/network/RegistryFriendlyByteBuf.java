// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf: the buffer a play payload is coded in.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
