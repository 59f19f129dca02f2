/*
 * Joins the whole mod together at load time. Items and network payloads are registered on the mod
 * bus. Command, food and nickname handlers and the server event class go on the game-wide NeoForge
 * bus. Client-only listeners are added only when running on the client dist.
 */
package com.lanrifen;

import com.lanrifen.client.AdaubeClient;
import com.lanrifen.events.ModServerEvents;
import com.lanrifen.item.ModItems;
import com.lanrifen.network.ServerPayloads;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Entry point: NeoForge constructs this with the mod event bus, and every part of the mod is
 * joined here.
 */
@Mod("adaubecore")
public class AdaubeCore {
    public AdaubeCore(IEventBus modEventBus) {
        ModItems.register(modEventBus);
        ServerPayloads.register(modEventBus);

        NeoForge.EVENT_BUS.addListener(ModCommands::register);
        NeoForge.EVENT_BUS.addListener(FoodEvents::onItemUseStart);
        NeoForge.EVENT_BUS.addListener(FoodEvents::onItemUseFinish);
        NeoForge.EVENT_BUS.addListener(Nicknames::onPlayerLogin);
        NeoForge.EVENT_BUS.addListener(Nicknames::onNameFormat);
        NeoForge.EVENT_BUS.addListener(Nicknames::onTabListNameFormat);
        NeoForge.EVENT_BUS.addListener(Nicknames::onServerTick);
        NeoForge.EVENT_BUS.register(ModServerEvents.class);

        // The client class is registered only on the client dist, so a dedicated server does not
        // register client handlers.
        if (FMLEnvironment.dist.isClient()) {
            modEventBus.register(AdaubeClient.class);
        }
    }
}
