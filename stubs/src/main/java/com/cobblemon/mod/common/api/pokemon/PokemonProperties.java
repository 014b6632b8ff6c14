// Stand-in for Cobblemon's Pokemon properties (com.cobblemon.mod.common.api.pokemon.PokemonProperties): species, level, shiny.
package com.cobblemon.mod.common.api.pokemon;

import java.util.ArrayList;
import java.util.List;

public class PokemonProperties {
    private String species;
    private Integer level;
    private Boolean shiny;

    public void setSpecies(String species) {
        this.species = species;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setShiny(Boolean shiny) {
        this.shiny = shiny;
    }

    public String asString(String separator) {
        List<String> parts = new ArrayList<>();
        if (species != null) parts.add("species=" + species);
        if (level != null) parts.add("level=" + level);
        if (shiny != null) parts.add("shiny=" + shiny);
        return String.join(separator, parts);
    }
}
