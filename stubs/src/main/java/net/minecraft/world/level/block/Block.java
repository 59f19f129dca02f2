// Stand-in for Minecraft 1.21.1's Block: only named by the tool tiers' block tag.
package net.minecraft.world.level.block;

public class Block {
}
