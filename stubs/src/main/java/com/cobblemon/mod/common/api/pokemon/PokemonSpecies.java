// Stand-in for Cobblemon's species registry (com.cobblemon.mod.common.api.pokemon.PokemonSpecies); the host registers the species it uses.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class PokemonSpecies {
    private static final Map<class_2960, Species> SPECIES = new HashMap<>();

    private PokemonSpecies() {
    }

    public static Species register(String name, int nationalPokedexNumber) {
        Species species = new Species(name, nationalPokedexNumber);
        return SPECIES.computeIfAbsent(species.getResourceIdentifier(), id -> species);
    }

    public static Species getByIdentifier(class_2960 identifier) {
        return SPECIES.get(identifier);
    }
}
