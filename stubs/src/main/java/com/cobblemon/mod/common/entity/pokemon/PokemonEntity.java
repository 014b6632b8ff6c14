// Stand-in for Cobblemon's sent-out Pokemon entity (com.cobblemon.mod.common.entity.pokemon.PokemonEntity).
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class PokemonEntity {
    private final Pokemon pokemon;

    public PokemonEntity(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }
}
