/*
 * Defines an epic-rarity sword with a custom tier that never loses durability. Whenever a player
 * lands a hit with it, it adds a second fixed hit of 9 damage, reports that hit in chat, and then
 * runs the normal sword hit logic. Its name and tooltip are fixed literal text, so language files
 * do not change them.
 */
package com.lanrifen.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;

public class RapierDuChatPotteItem extends SwordItem {

    public RapierDuChatPotteItem() {
        super(CustomTiers.RAPIER_CHAT_POTTE, new Item.Properties().rarity(Rarity.EPIC));
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Only player attackers get the extra hit; if a mob wields the sword, it falls straight
        // through to the base behaviour.
        if (attacker instanceof Player player) {
            // The bonus is a constant, independent of the tier, so a target takes the sword's
            // normal hit plus 9 more.
            float swordDamage = 9.0F;
            player.sendSystemMessage(Component.literal("DEBUG: Rapier hit! Total Damage: " + swordDamage).withColor(0x00FFFF));
            // The sword's own hit has just opened the target's immunity window; closing it lets
            // the extra hit land in full.
            target.invulnerableTime = 0;
            // The player-attack source credits the bonus hit to the player as a melee attack.
            target.hurt(player.damageSources().playerAttack(player), swordDamage);
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    /**
     * Together with canBeDepleted, returning false keeps the stack from losing durability on hits.
     */
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    public boolean canBeDepleted() {
        return false;
    }

    @Override
    public Component getName(ItemStack stack) {
        // Literal text with a fixed red colour, so the name does not follow the client language or
        // the rarity colour.
        return Component.literal("Rapière du chat potté").withColor(0xFF0000);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        tooltipComponents.add(Component.literal("Une rapière très fine et étonnament "
                + "légère avec une gravure illisible le long de la lame.")
                .withColor(0xAAAAAA)
                .withStyle(style -> style.withItalic(true)));
        // An empty line that separates the flavour text from the stat lines.
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("When in main hand:").withColor(0xAAAAAA));
        // These stat lines are fixed strings and are not computed from the tier.
        tooltipComponents.add(Component.literal("8 Attack Damage").withColor(0x00AA00));
        tooltipComponents.add(Component.literal("3.0 Attack Speed").withColor(0x00AA00));
    }
}
