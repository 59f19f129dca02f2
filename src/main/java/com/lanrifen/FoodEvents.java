package com.lanrifen;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
 *   <li>Saturation is reduced by what the food gives, never below 0</li>
 * </ul>
 * Only applies to vanilla (minecraft namespace) foods; modded foods are untouched.
 */
public final class FoodEvents {

    // Hunger and saturation each player had on beginning to use an item. Eating caps hunger at 20
    // and saturation at the hunger level before Finish is posted, so the food's values are taken
    // back from these.
    private static final Map<UUID, Integer> foodLevelAtStart = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> saturationAtStart = new ConcurrentHashMap<>();

    private FoodEvents() {}

    /**
     * Remembers the player's hunger and saturation as they begin to use an item.
     */
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        if (event.getEntity() instanceof Player player) {
            foodLevelAtStart.put(player.getUUID(), player.getFoodData().getFoodLevel());
            saturationAtStart.put(player.getUUID(), player.getFoodData().getSaturationLevel());
        }
    }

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
            // The saturation the food gives, nutrition already counted in
            float foodSaturation = food.saturation();

            // Take back the food's nutrition from the level eating began with (with no start seen,
            // from the level after eating), leaving a net gain of 1 hunger point
            int newFood = foodLevelAtStart.getOrDefault(player.getUUID(), currentFood - nutrition) + 1;
            // Take back the saturation the food gave, the same way
            float newSaturation = saturationAtStart.getOrDefault(player.getUUID(), currentSaturation - foodSaturation);

            // Example: bread (nutrition 5, saturation 6) begun at level 10 leaves 11, and
            // saturation where it was. The clamps keep hunger in 0..20 and saturation at or
            // above 0.
            if (newFood < 0) newFood = 0;
            if (newFood > 20) newFood = 20;
            if (newSaturation < 0f) newSaturation = 0f;

            data.setFoodLevel(newFood);
            data.setSaturation(newSaturation);
        }
    }
}
