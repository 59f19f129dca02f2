// Stand-in for Minecraft 1.21.1's FoodProperties: the hunger and saturation a food restores.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
