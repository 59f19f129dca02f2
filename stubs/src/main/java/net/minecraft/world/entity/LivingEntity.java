// Stand-in for Minecraft 1.21.1's LivingEntity: health that hits lower, with the immunity window
// a hit opens, equipment, and eating the held item, begun and finished with NeoForge's
// LivingEntityUseItemEvent Start and Finish.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private float lastHurt;

    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public float getHealth() {
        return health;
    }

    /** Within the first half of a hit's 20-tick window, a hit deals only what it has over the last one. */
    public boolean hurt(DamageSource source, float amount) {
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            health -= amount - lastHurt;
        } else {
            invulnerableTime = 20;
            health -= amount;
        }
        lastHurt = amount;
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return false;
    }

    public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
        return food;
    }

    public void startUsingItem(InteractionHand hand) {
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, getItemInHand(hand), 32));
    }

    /** Finishes using the main-hand item: a food is eaten, then the event is posted. */
    public void completeUsingItem() {
        ItemStack used = getItemInHand(InteractionHand.MAIN_HAND);
        FoodProperties food = used.getFoodProperties(this);
        ItemStack result = food == null ? used : eat(level(), used, food);
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, used, 0, result));
    }
}
