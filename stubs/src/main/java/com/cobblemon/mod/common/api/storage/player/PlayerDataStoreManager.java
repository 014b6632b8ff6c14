// Stand-in for Cobblemon's player data manager (com.cobblemon.mod.common.api.storage.player.PlayerDataStoreManager).
package com.cobblemon.mod.common.api.storage.player;

import com.cobblemon.mod.common.api.pokedex.PokedexManager;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerDataStoreManager {
    private final Map<UUID, PokedexManager> pokedexes = new HashMap<>();

    public PokedexManager getPokedexData(UUID playerId) {
        return pokedexes.computeIfAbsent(playerId, id -> new PokedexManager());
    }
}
