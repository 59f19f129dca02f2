/*
 * Creates two deferred registers under the "adaubecore" namespace, one for items and one for
 * creative tabs, and declares every holder as a static field. The holders are bound only after
 * register attaches both registers to the mod event bus. Before then, calling get() on any of them
 * fails. The single creative tab reads those holders lazily, inside suppliers, so it sees the
 * finished items. It lists eleven of them, in a fixed order.
 */
package com.lanrifen.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Each name passed to ITEMS.register below becomes an item id of the form adaubecore:<name>.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "adaubecore");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "adaubecore");

    /**
     * The rapier's constructor builds its own tier and properties, so a lambda is used here
     * instead of passing properties in.
     */
    public static final DeferredHolder<Item, Item> RAPIERE_DU_CHAT_POTTE =
            ITEMS.register("rapiere_du_chat_potte",
                    () -> new RapierDuChatPotteItem());

    /**
     * Each method reference here must point to a no-argument constructor, since it is used as the
     * Supplier<Item> that the register invokes during registration.
     */
    public static final DeferredHolder<Item, Item> MASQUE_DE_MR_D =
            ITEMS.register("masque_de_mr_d",
                    MasqueDeMrDItem::new);

    public static final DeferredHolder<Item, Item> TENUE_AGENCE_BLANCHE_1 =
            ITEMS.register("tenue_agence_blanche_1",
                    TenueAgenceBlanche1Item::new);

    public static final DeferredHolder<Item, Item> TENUE_AGENCE_BANQUIER =
            ITEMS.register("tenue_agence_banquier",
                    TenueAgenceBanquierItem::new);

    public static final DeferredHolder<Item, Item> TENUE_AGENCE_ORANGE =
            ITEMS.register("tenue_agence_orange",
                    TenueAgenceOrangeItem::new);

    public static final DeferredHolder<Item, Item> TENUE_AGENCE_ARCHITECTE =
            ITEMS.register("tenue_agence_architecte",
                    TenueAgenceArchitecteItem::new);

    public static final DeferredHolder<Item, Item> TENUE_AGENCE_ORANGE_SOLDAT =
            ITEMS.register("tenue_agence_orange_soldat",
                    TenueAgenceOrangeSoldatItem::new);

    public static final DeferredHolder<Item, Item> TENUE_AGENCE_ORANGE_CHERCHEUR =
            ITEMS.register("tenue_agence_orange_chercheur",
                    TenueAgenceOrangeChercheurItem::new);

    public static final DeferredHolder<Item, Item> TENUE_AGENCE_BLANCHE_SOLDAT =
            ITEMS.register("tenue_agence_blanche_soldat",
                    TenueAgenceBlancheSoldatItem::new);

    public static final DeferredHolder<Item, Item> TENUE_AGENCE_BLANCHE_CHERCHEUR =
            ITEMS.register("tenue_agence_blanche_chercheur",
                    TenueAgenceBlancheChercheurItem::new);
    /**
     * Unlike the outfit items, DetteDeSangItem takes its properties from here, with the default
     * values.
     */
    public static final DeferredHolder<Item, Item> DETTE_DE_SANG =
            ITEMS.register("dette_de_sang",
                    () -> new DetteDeSangItem(new Item.Properties()));

    /**
     * Plain items with no behaviour of their own; ICONE_ADAUBE supplies the tab icon, and neither
     * is listed in the tab's contents.
     */
    public static final DeferredHolder<Item, Item> ICONE_ADAUBE =
            ITEMS.register("icone_adaube", () -> new Item(new Item.Properties()));

    public static final DeferredHolder<Item, Item> ADAUBE_TAB_ICON =
            ITEMS.register("adaube_tab_icon", () -> new Item(new Item.Properties()));

    /**
     * The icon and displayItems lambdas run only when the tab is built or shown, after item
     * registration, so their get() calls resolve safely even though they are written beside the
     * declarations.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ADAUBE_TAB =
            CREATIVE_MODE_TABS.register("adaube_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.adaubecore"))
                    .icon(() -> new ItemStack(ICONE_ADAUBE.get()))
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in exactly the order they are accepted here; an
                        // item left out stays registered but is missing from this tab.
                        output.accept(RAPIERE_DU_CHAT_POTTE.get());
                        output.accept(MASQUE_DE_MR_D.get());
                        output.accept(TENUE_AGENCE_BLANCHE_1.get());
                        output.accept(TENUE_AGENCE_BANQUIER.get());
                        output.accept(TENUE_AGENCE_ORANGE.get());
                        output.accept(TENUE_AGENCE_ARCHITECTE.get());
                        output.accept(TENUE_AGENCE_ORANGE_SOLDAT.get());
                        output.accept(TENUE_AGENCE_ORANGE_CHERCHEUR.get());
                        output.accept(TENUE_AGENCE_BLANCHE_SOLDAT.get());
                        output.accept(TENUE_AGENCE_BLANCHE_CHERCHEUR.get());
                        output.accept(DETTE_DE_SANG.get());
                    }).build());

    /**
     * This must be called with the mod event bus while the mod is being constructed, before
     * registry events fire. Otherwise no entry is created and every holder in this class stays
     * unbound.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
