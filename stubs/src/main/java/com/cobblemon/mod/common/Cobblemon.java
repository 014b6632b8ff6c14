// Stand-in for Cobblemon's main object (com.cobblemon.mod.common.Cobblemon): the storage and player data managers.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.PokemonStoreManager;
import com.cobblemon.mod.common.api.storage.player.PlayerDataStoreManager;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();

    private final PokemonStoreManager storage = new PokemonStoreManager();
    private final PlayerDataStoreManager playerDataManager = new PlayerDataStoreManager();

    private Cobblemon() {
    }

    public PokemonStoreManager getStorage() {
        return storage;
    }

    public PlayerDataStoreManager getPlayerDataManager() {
        return playerDataManager;
    }
}
