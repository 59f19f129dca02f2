package com.lanrifen.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

/**
 * Netherite-like tiers of the two swords; the attack-damage bonus is the one their tooltips give.
 */
public final class CustomTiers {
    public static final Tier RAPIER_CHAT_POTTE = new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2031, 9.0F, 8.0F, 15, () -> Ingredient.of(Items.NETHERITE_INGOT));

    public static final Tier DETTE_DE_SANG = new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2031, 9.0F, 6.0F, 15, () -> Ingredient.of(Items.NETHERITE_INGOT));

    private CustomTiers() {
    }
}
