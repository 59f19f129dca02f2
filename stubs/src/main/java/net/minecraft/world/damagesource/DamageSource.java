// Stand-in for Minecraft 1.21.1's DamageSource: a hit.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public DamageSource(Entity attacker) {
    }
}
