// Stand-in for Minecraft 1.21.1's PlayerSkin: only its two arm models.
package net.minecraft.client.resources;

public record PlayerSkin() {
    public enum Model {
        SLIM, WIDE
    }
}
