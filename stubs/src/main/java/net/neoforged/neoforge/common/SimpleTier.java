// Stand-in for NeoForge 21.1's SimpleTier: a tool tier made of plain values.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public record SimpleTier(TagKey<Block> incorrectBlocksForDrops, int uses, float speed, float attackDamageBonus,
        int enchantmentValue, Supplier<Ingredient> repairIngredient) implements Tier {
}
