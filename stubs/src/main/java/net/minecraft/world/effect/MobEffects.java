// Stand-in for Minecraft 1.21.1's MobEffects: the one effect the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> GLOWING = Holder.direct(new MobEffect());

    private MobEffects() {
    }
}
