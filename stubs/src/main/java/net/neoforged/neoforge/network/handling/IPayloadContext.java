// Stand-in for NeoForge 21.1's IPayloadContext: the player a payload reached.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();
}
