// Stand-in for Cobblemon's property extractor (com.cobblemon.mod.common.api.pokemon.PokemonPropertyExtractor).
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.List;

public interface PokemonPropertyExtractor {
    PokemonPropertyExtractor SPECIES = (pokemon, properties) -> properties.setSpecies(pokemon.getSpecies().getResourceIdentifier().method_12832());
    PokemonPropertyExtractor LEVEL = (pokemon, properties) -> properties.setLevel(pokemon.getLevel());
    PokemonPropertyExtractor SHINY = (pokemon, properties) -> properties.setShiny(pokemon.getShiny());
    List<PokemonPropertyExtractor> ALL = List.of(SPECIES, LEVEL, SHINY);

    void invoke(Pokemon pokemon, PokemonProperties properties);
}
