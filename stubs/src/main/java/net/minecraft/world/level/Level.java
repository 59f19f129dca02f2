// Stand-in for Minecraft 1.21.1's Level: game time; sound does nothing.
package net.minecraft.world.level;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    protected long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    /**
     * Silent here; Minecraft plays the sound to nearby players.
     */
    public void playSound(Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source,
            float volume, float pitch) {
    }
}
