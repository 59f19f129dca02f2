/*
 * Rare, non-depletable item that, on right-click, flips a per-player boolean in a static map. It
 * shows the state before the flip and the new state as action-bar messages, then plays a leather
 * equip sound. A per-player one-second debounce, kept in a second static map, lets a click that
 * comes too soon pass without toggling. The class also supplies a fixed red name and tooltip
 * lines.
 */
package com.lanrifen.item;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class MasqueDeMrDItem extends Item {
    
    /**
     * Flag per player UUID, false until first toggled. It lives only in memory, so it resets when
     * the game restarts.
     */
    private static final Map<UUID, Boolean> maskState = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> lastUseTime = new ConcurrentHashMap<>();
    
    public MasqueDeMrDItem() {
        super(new Item.Properties()
            .rarity(Rarity.RARE));
    }
    
    public boolean canBeDepleted() {
        return false; // Cannot be broken
    }
    
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        UUID playerUUID = player.getUUID();
        long currentTime = System.currentTimeMillis();
        
        // Debounce to prevent spam clicking
        Long lastTime = lastUseTime.get(playerUUID);
        // Uses wall-clock milliseconds, so timing does not depend on server ticks. A rejected
        // click does not update the stored time, so holding use still toggles about once per
        // second.
        if (lastTime != null && (currentTime - lastTime) < 1000) { // 1 second cooldown
            return InteractionResultHolder.pass(stack);
        }
        lastUseTime.put(playerUUID, currentTime);
        
        // Missing entries default to false, so the first accepted use sets the flag to true.
        boolean isConfused = maskState.getOrDefault(playerUUID, false);
        
        // Debug: Show current state before toggle
        player.displayClientMessage(Component.literal("DEBUG: Before toggle - isConfused: " + isConfused).withColor(0xFFFF00), true);
        
        if (!isConfused) {
            // Mark the player as confused
            maskState.put(playerUUID, true);
            player.displayClientMessage(Component.literal("Votre esprit se trouble et vous perdez le controle").withColor(0xAA00AA), true);
        } else {
            // Mark the player as no longer confused
            maskState.put(playerUUID, false);
            player.displayClientMessage(Component.literal("Vous vous sentez à nouveau vous-même").withColor(0x00AA00), true);
        }
        
        // Play equip sound effect
        level.playSound(player, player.getX(), player.getY(), player.getZ(), 
            SoundEvents.ARMOR_EQUIP_LEATHER,
            SoundSource.PLAYERS, 1.0f, 1.0f);
        
        return InteractionResultHolder.success(stack);
    }
    
    @Override
    public Component getName(ItemStack stack) {
        // Ignores the stack, so every copy has the same red literal name.
        return Component.literal("Masque de Mr D").withColor(0xFF0000);
    }
    
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        tooltipComponents.add(Component.literal("Ce masque est étrange... très étrange...").withColor(0xAAAAAA).withStyle(style -> style.withItalic(true)));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("Right-click to use").withColor(0xAAAAAA));
    }
}
