/*
 * Exercises the mod's items: registry order and the creative tab, the food rule applied after
 * eating, the two swords' extra damage, the mask's toggle and its head layer, and the client-side
 * tenue flag. Sword damage is measured by hits, which compares the target's health around the
 * sword's own hurtEnemy call. Time-based behaviour is driven with real sleeps for wall-clock
 * delays and with tick for game-time boundaries.
 */
package com.lanrifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.lanrifen.client.ClientTenueState;
import com.lanrifen.item.ModItems;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import org.junit.jupiter.api.Test;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

class ItemsTest extends ModTest {
    /**
     * Renders an item's tooltip to plain strings, using an empty context and the normal flag.
     */
    private static List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return texts(lines);
    }

    /**
     * The three named items must show their name in pure red, 0xFF0000.
     */
    private static void assertRedName(String expected, Item item) {
        Component name = item.getName(new ItemStack(item));
        assertEquals(expected, name.getString());
        assertEquals(TextColor.fromRgb(0xFF0000), name.getStyle().getColor());
    }

    private static List<Float> hits(Item sword, ServerPlayer attacker, int count) {
        // The target gets a random eight-character suffix, so repeated calls in one test never
        // reuse a name.
        ServerPlayer target = join("Target" + UUID.randomUUID().toString().substring(0, 8), false);
        List<Float> dealt = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The sword's own hit comes first in the game and opens the target's immunity window.
            target.hurt(attacker.damageSources().playerAttack(attacker), 1F);
            // Health is read after the plain 1-point hit, so that point is not counted in what the
            // sword adds.
            float before = target.getHealth();
            sword.hurtEnemy(new ItemStack(sword), target, attacker);
            // Each entry is only the damage done inside hurtEnemy for that round.
            dealt.add(before - target.getHealth());
        }
        return dealt;
    }

    @Test
    void loadRegistersItemsAndTab() {
        // Only the mod's namespace is kept, in registry order, which is the order the items were
        // registered.
        List<String> ids = BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals("adaubecore")).map(ResourceLocation::getPath).toList();
        // Thirteen ids are expected; the last two are icon items.
        assertEquals(List.of("rapiere_du_chat_potte", "masque_de_mr_d", "tenue_agence_blanche_1", "tenue_agence_banquier",
                "tenue_agence_orange", "tenue_agence_architecte", "tenue_agence_orange_soldat",
                "tenue_agence_orange_chercheur", "tenue_agence_blanche_soldat", "tenue_agence_blanche_chercheur",
                "dette_de_sang", "icone_adaube", "adaube_tab_icon"), ids);

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("adaubecore:adaube_tab"));
        assertEquals("itemGroup.adaubecore", tab.getDisplayName().getString());
        assertSame(ModItems.ICONE_ADAUBE.get(), tab.getIconItem().getItem());
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
        // The tab shows the first eleven items but not the two icons.
        assertEquals(ids.subList(0, 11), tab.getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
    }

    @Test
    void vanillaFoodLeavesOneHungerPointEvenPastTheCaps() {
        ServerPlayer eater = join("Eater", false);
        // Starting at 15 food and 10 saturation, eating ends at 16 food with saturation unchanged,
        // so the rule leaves a net gain of one hunger point.
        eater.getFoodData().setFoodLevel(15);
        eater.getFoodData().setSaturation(10.0F);
        eater.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_CARROT));
        eater.startUsingItem(InteractionHand.MAIN_HAND);
        eater.completeUsingItem();
        assertEquals(16, eater.getFoodData().getFoodLevel());
        assertEquals(10.0F, eater.getFoodData().getSaturationLevel(), 1e-5);
    }

    @Test
    void foodRuleClampsAndLeavesOtherItemsAlone() {
        ServerPlayer starving = join("Starving", false);
        starving.getFoodData().setFoodLevel(0);
        // The Finish event is posted directly, without a vanilla eat. Food stays at 0 and
        // saturation comes out at 4.6.
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(starving, new ItemStack(Items.COOKIE), 0, ItemStack.EMPTY));
        assertEquals(0, starving.getFoodData().getFoodLevel());
        assertEquals(4.6F, starving.getFoodData().getSaturationLevel(), 1e-5);
        starving.getFoodData().setSaturation(0.2F);
        // With saturation at 0.2, the same rule lands on exactly 0.0, so the result is clamped and
        // does not go negative.
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(starving, new ItemStack(Items.COOKIE), 0, ItemStack.EMPTY));
        assertEquals(0.0F, starving.getFoodData().getSaturationLevel());

        // A food item from another namespace, with nutrition 4 and saturation 1.0, checks that the
        // rule touches only the game's own foods.
        Item snack = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("othermod:snack"),
                new Item(new Item.Properties().food(new FoodProperties(4, 1.0F))));
        ServerPlayer eater = join("ModdedEater", false);
        FoodData food = eater.getFoodData();
        food.setFoodLevel(10);
        for (Item item : List.of(snack, Items.DIAMOND)) {
            eater.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
            eater.completeUsingItem();
        }
        // Food goes from 10 to 14, the snack's full 4, and the diamond, not being food, changes
        // nothing.
        assertEquals(14, food.getFoodLevel());
        assertEquals(6.0F, food.getSaturationLevel(), 1e-5);
    }

    @Test
    void detteDeSangHitsHarderEachTimeUpToTwelve() {
        Item sword = ModItems.DETTE_DE_SANG.get();
        // Each hit deals one more than the last, from 7 up to a cap of 12; the seventh hit stays
        // at 12.
        assertEquals(List.of(7F, 8F, 9F, 10F, 11F, 12F, 12F), hits(sword, join("Debtor", false), 7));
        assertRedName("Dette de sang", sword);
        // The tooltip has seven lines and gives the range 6 to 12.
        assertEquals(7, tooltip(sword).size());
        assertTrue(tooltip(sword).contains("6-12 Attack Damage"));
    }

    @Test
    void detteDeSangLosesTwoHitsAfterThreeIdleSecondsOnTheSixtiethTick() throws InterruptedException {
        Item sword = ModItems.DETTE_DE_SANG.get();
        ServerPlayer attacker = join("IdleDebtor", false);
        // Six hits bring the sword to its cap.
        hits(sword, attacker, 6);
        // The idle delay is measured in wall-clock time, so the test really sleeps just over three
        // seconds.
        Thread.sleep(3100);
        // This ticks to one tick short of a multiple of 60, e.g. from game time 130 (130 % 60 =
        // 10) it runs 49 ticks to 179. Because no decay happens there, the next hit still deals
        // 12.
        tick((int) (59 - server.overworld().getGameTime() % 60));
        assertEquals(List.of(12F), hits(sword, attacker, 1));
        Thread.sleep(3100);
        // Here it ticks up to the multiple of 60 itself, e.g. from 179 one tick to 180. The decay
        // now applies, and losing two hits makes the next one deal 11 instead of 12.
        tick((int) (60 - server.overworld().getGameTime() % 60));
        assertEquals(List.of(11F), hits(sword, attacker, 1));
    }

    @Test
    void rapierDealsNineMoreAndSaysSo() {
        Item rapier = ModItems.RAPIERE_DU_CHAT_POTTE.get();
        ServerPlayer attacker = join("Swordsman", false);
        // The rapier adds a flat 9 per hit and reports the total to the attacker in chat.
        assertEquals(List.of(9F), hits(rapier, attacker, 1));
        assertEquals("DEBUG: Rapier hit! Total Damage: 9.0", last(attacker.getMessages()).getString());
        assertRedName("Rapière du chat potté", rapier);
        // The tooltip states 8 Attack Damage, not the 9 dealt in hurtEnemy.
        assertTrue(tooltip(rapier).contains("8 Attack Damage"));
    }

    @Test
    void maskTogglesConfusionAtMostOncePerSecond() throws InterruptedException {
        Item mask = ModItems.MASQUE_DE_MR_D.get();
        ServerPlayer player = join("Masked", false);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(mask));

        // The first use succeeds and sends a debug line followed by the confusion message.
        assertEquals(InteractionResult.SUCCESS, mask.use(server.overworld(), player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(List.of("DEBUG: Before toggle - isConfused: false", "Votre esprit se trouble et vous perdez le controle"),
                texts(player.getMessages()));
        // An immediate second use returns PASS and sends nothing, because of the one-second
        // cooldown.
        assertEquals(InteractionResult.PASS, mask.use(server.overworld(), player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(2, player.getMessages().size());

        // After just over a second the mask can be used again, and this use toggles the player
        // back.
        Thread.sleep(1050);
        assertEquals(InteractionResult.SUCCESS, mask.use(server.overworld(), player, InteractionHand.MAIN_HAND).getResult());
        assertEquals("Vous vous sentez à nouveau vous-même", last(player.getMessages()).getString());
        assertRedName("Masque de Mr D", mask);
        assertTrue(tooltip(mask).contains("Right-click to use"));
    }

    @Test
    void maskLayerDrawsTheHeadOnlyWhenTheMaskIsWorn() {
        // An anonymous client player on the server's overworld is enough for the renderer to draw
        // it.
        AbstractClientPlayer player = new AbstractClientPlayer(server.overworld(), new GameProfile(UUID.randomUUID(), "Seen")) {
        };
        for (PlayerSkin.Model skin : PlayerSkin.Model.values()) {
            List<String> drawn = new ArrayList<>();
            // The recorder logs each drawn model part with its texture as "part texture". A new
            // list is created for each skin model.
            MultiBufferSource recorder = type -> part -> drawn.add(part + " " + type.texture());
            player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
            ModLoader.playerRenderer(skin).render(player, 0, 0, new PoseStack(), recorder, 0);
            assertEquals(List.of(), drawn);

            player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.MASQUE_DE_MR_D.get()));
            // The same list is kept across both renders. Its single entry therefore also proves
            // the bare-headed render drew nothing, and that the mask draws only the head with its
            // own texture.
            ModLoader.playerRenderer(skin).render(player, 0, 0, new PoseStack(), recorder, 0);
            assertEquals(List.of("head adaubecore:textures/models/armor/masque_de_mr_d_layer_1.png"), drawn);
        }
    }

    @Test
    void clientTenueFlagReadsBack() {
        UUID worn = UUID.randomUUID();
        // The flag is kept per UUID, and a UUID that was never set reads as false.
        ClientTenueState.setActive(worn, true);
        assertTrue(ClientTenueState.isActive(worn));
        assertFalse(ClientTenueState.isActive(UUID.randomUUID()));
    }
}
