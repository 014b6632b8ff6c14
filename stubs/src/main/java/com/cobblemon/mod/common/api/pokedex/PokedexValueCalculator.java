// Stand-in for Cobblemon's Pokedex value calculator (com.cobblemon.mod.common.api.pokedex.PokedexValueCalculator).
package com.cobblemon.mod.common.api.pokedex;

import java.util.Map;
import net.minecraft.class_2960;

public interface PokedexValueCalculator<T> {
    T calculate(Map<class_2960, SpeciesDexRecord> speciesRecords);
}
