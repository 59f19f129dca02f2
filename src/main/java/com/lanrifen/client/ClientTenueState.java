/*
 * Client-side table of a per-player on/off flag keyed by UUID. Unknown players read as off, and
 * the concurrent map allows access from different threads without extra locking.
 */
package com.lanrifen.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientTenueState {
    private static final Map<UUID, Boolean> ACTIVE = new ConcurrentHashMap<>();
    
    private ClientTenueState() {
    }
    
    public static void setActive(UUID playerId, boolean active) {
        ACTIVE.put(playerId, active);
    }
    
    public static boolean isActive(UUID playerId) {
        return ACTIVE.getOrDefault(playerId, false);
    }
}
