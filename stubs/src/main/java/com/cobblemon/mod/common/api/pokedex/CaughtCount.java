// Stand-in for Cobblemon's caught-species count (com.cobblemon.mod.common.api.pokedex.CaughtCount).
package com.cobblemon.mod.common.api.pokedex;

import java.util.Map;
import net.minecraft.class_2960;

public final class CaughtCount implements PokedexValueCalculator<Integer> {
    public static final CaughtCount INSTANCE = new CaughtCount();

    private CaughtCount() {
    }

    @Override
    public Integer calculate(Map<class_2960, SpeciesDexRecord> speciesRecords) {
        // Counts every species record; Cobblemon's CaughtCount counts only species recorded as
        // caught.
        return speciesRecords.size();
    }
}
