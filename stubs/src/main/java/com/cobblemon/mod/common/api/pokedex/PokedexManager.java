// Stand-in for Cobblemon's per-player Pokedex (com.cobblemon.mod.common.api.pokedex.PokedexManager).
package com.cobblemon.mod.common.api.pokedex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2960;

public class PokedexManager {
    private final Map<class_2960, SpeciesDexRecord> speciesRecords = new LinkedHashMap<>();

    public Map<class_2960, SpeciesDexRecord> getSpeciesRecords() {
        return speciesRecords;
    }

    public <T> T getGlobalCalculatedValue(PokedexValueCalculator<T> value) {
        return value.calculate(speciesRecords);
    }

    public void recordCatch(class_2960 speciesId, Set<String> aspects) {
        speciesRecords.computeIfAbsent(speciesId, id -> new SpeciesDexRecord()).getAspects().addAll(aspects);
    }
}
