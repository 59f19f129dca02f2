package com.lanrifen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * Handles food consumption to make vanilla foods more balanced:
 * <ul>
 *   <li>Each meal leaves a flat gain of 1 hunger point, clamped to 0..20</li>
 *   <li>Saturation is reduced by nutrition &times; saturation &times; 2, never below 0</li>
 * </ul>
 * Only applies to vanilla (minecraft namespace) foods; modded foods are untouched.
 */
public final class FoodEvents {

    private FoodEvents() {}

    /**
     * Adjusts the player's hunger and saturation after a vanilla food has been eaten.
     */
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();
        // Only players carry FoodData; other living entities that finish using an item are left
        // alone.
        if (entity instanceof Player player) {
            ItemStack stack = event.getItem();
            ResourceLocation name = stack.getItem().builtInRegistryHolder().key().location();
            // The item's registry namespace decides, so foods from any other namespace keep
            // whatever eating already gave.
            if (!"minecraft".equals(name.getNamespace())) return;

            FoodProperties food = stack.getFoodProperties(entity);
            // Items that finish use without food properties end here untouched.
            if (food == null) return;

            FoodData data = player.getFoodData();
            int currentFood = data.getFoodLevel();
            float currentSaturation = data.getSaturationLevel();
            int nutrition = food.nutrition();
            float saturationModifier = food.saturation();

            // Take back the food's nutrition, leaving a net gain of 1 hunger point
            int newFood = currentFood - nutrition + 2 - 1;
            // Remove twice nutrition times the food's saturation value
            float newSaturation = currentSaturation - nutrition * saturationModifier * 2f;

            // Example: level 15 with nutrition 5 becomes 11, and saturation 0.6 removes 6. The
            // clamps keep hunger in 0..20 and saturation at or above 0.
            if (newFood < 0) newFood = 0;
            if (newFood > 20) newFood = 20;
            if (newSaturation < 0f) newSaturation = 0f;

            data.setFoodLevel(newFood);
            data.setSaturation(newSaturation);
        }
    }
}
