/*
 * Passes each end-of-server-tick event to DetteDeSangItem.onServerTick with the overworld. Every
 * sixtieth game tick, that method lowers the sword hit counters of idle players by two.
 */
package com.lanrifen.events;

import com.lanrifen.item.DetteDeSangItem;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class ModServerEvents {
    
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Update Dette de Sang logic
        if (event.getServer() != null && event.getServer().overworld() != null) {
            DetteDeSangItem.onServerTick(event.getServer().overworld());
        }
    }
}
