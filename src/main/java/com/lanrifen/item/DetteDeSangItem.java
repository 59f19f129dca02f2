package com.lanrifen.item;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;

/**
 * Sword whose extra damage grows with consecutive hits. The counter is kept per player UUID in
 * static maps, shared across all stacks and lost on restart.
 */
public class DetteDeSangItem extends SwordItem {
    private static final int BASE_DAMAGE = 6;
    private static final int MAX_DAMAGE = 12;
    private static final int DAMAGE_PER_HIT = 1;
    private static final int DAMAGE_DROP_TIMEOUT = 600; // 30 seconds in ticks (20 ticks = 1 second)
    
    // Track damage per player
    private static final Map<UUID, Integer> playerHitCount = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> playerLastHitTime = new ConcurrentHashMap<>();

    public DetteDeSangItem(Item.Properties properties) {
        super(CustomTiers.DETTE_DE_SANG, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player player) {
            UUID playerUUID = player.getUUID();
            // The counter caps at 6, and the extra hit deals 6 + count: 7 on the first hit, 12
            // from the sixth on.
            int hitCount = playerHitCount.getOrDefault(playerUUID, 0);
            
            // Increase hit count (max 6 hits = 12 total damage)
            if (hitCount < 6) {
                hitCount++;
                playerHitCount.put(playerUUID, hitCount);
            }
            
            // Update last hit time
            playerLastHitTime.put(playerUUID, System.currentTimeMillis());
            
            // Calculate current damage
            int currentDamage = BASE_DAMAGE + (hitCount * DAMAGE_PER_HIT);
            
            // Ensure damage doesn't exceed max
            int damageToDeal = Math.min(currentDamage, MAX_DAMAGE);
            
            // Deal the damage
            if (damageToDeal <= MAX_DAMAGE) {
                // Deals a separate hit as a player attack, using the counter-based amount of 7 to
                // 12. The sword's own hit has just opened the target's immunity window, which would
                // absorb all but the excess, so it is closed first.
                target.invulnerableTime = 0;
                target.hurt(player.damageSources().playerAttack(player), damageToDeal);
            }
        }
        return true;
    }

    // Server tick handler to decay damage over time
    public static void onServerTick(ServerLevel level) {
        // Runs on every 60th overworld game tick, which is 3 s at 20 ticks per second.
        if (level.getGameTime() % 60 != 0) return; // Check every 3 seconds
        
        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            UUID playerUUID = player.getUUID();
            Long lastHitTime = playerLastHitTime.get(playerUUID);
            
            // Hit times are wall-clock milliseconds, not ticks. Each decay resets the timestamp,
            // so a counter of 6 falls 6, 4, 2, 0 over three checks spaced at least 3 s apart.
            if (lastHitTime != null && System.currentTimeMillis() - lastHitTime > 3000) { // 3 seconds
                Integer hitCount = playerHitCount.get(playerUUID);
                if (hitCount != null && hitCount > 0) {
                    // Reduce hit count by 2 if out of combat for too long
                    int newHitCount = Math.max(0, hitCount - 2);
                    playerHitCount.put(playerUUID, newHitCount);
                    playerLastHitTime.put(playerUUID, System.currentTimeMillis());
                }
            }
        }
    }
    
    private int getHitCount(Player player) {
        return playerHitCount.getOrDefault(player.getUUID(), 0);
    }
    
    public boolean isDamageable(ItemStack stack) {
        return false; // Unbreakable
    }
    
    public boolean canBeDepleted() {
        return false; // Cannot be broken
    }
    
    @Override
    public Component getName(ItemStack stack) {
        // The name is always red (0xFF0000), whatever the stack holds.
        return Component.literal("Dette de sang").withColor(0xFF0000);
    }
    
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        tooltipComponents.add(Component.literal("La lame de cette épée radie d'énergie maléfique").withColor(0xAAAAAA).withStyle(style -> style.withItalic(true)));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("When in main hand:").withColor(0xAAAAAA));
        tooltipComponents.add(Component.literal("6-12 Attack Damage").withColor(0x00AA00));
        tooltipComponents.add(Component.literal("1.6 Attack Speed").withColor(0x00AA00));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("Gagne +1 d'attaque par coup porté a un ennemi, ne peux dépasser 12 de dégat, perd ses bonus d'attaque quand hors combat pendant trop longtemps").withColor(0xAAAAAA));
    }
}
