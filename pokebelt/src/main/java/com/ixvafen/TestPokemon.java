/*
 * Builds a Pokemon's properties with no extractors and renders them with asString, discarding the
 * result.
 */
package com.ixvafen;

import com.cobblemon.mod.common.api.pokemon.PokemonPropertyExtractor;
import com.cobblemon.mod.common.pokemon.Pokemon;

public class TestPokemon {
    public static void test(Pokemon pokemon)  {
        pokemon.createPokemonProperties(new PokemonPropertyExtractor[0]).asString(" ");
    }
}
