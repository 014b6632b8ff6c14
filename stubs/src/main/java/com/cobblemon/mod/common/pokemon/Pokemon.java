// Stand-in for Cobblemon's Pokemon (com.cobblemon.mod.common.pokemon.Pokemon); the host sets its state.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonPropertyExtractor;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.class_2960;

public class Pokemon {
    private Species species;
    private FormData form;
    private Set<String> aspects = new LinkedHashSet<>();
    private boolean shiny;
    private int level = 1;
    private PokeBall caughtBall = new PokeBall(class_2960.method_60655("cobblemon", "poke_ball"));
    private PokemonEntity entity;

    public Species getSpecies() {
        return species;
    }

    public void setSpecies(Species species) {
        this.species = species;
        this.form = species.getStandardForm();
    }

    public FormData getForm() {
        return form;
    }

    public void setForm(FormData form) {
        this.form = form;
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public void setAspects(Set<String> aspects) {
        this.aspects = aspects;
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public PokeBall getCaughtBall() {
        return caughtBall;
    }

    public void setCaughtBall(PokeBall caughtBall) {
        this.caughtBall = caughtBall;
    }

    public PokemonEntity getEntity() {
        return entity;
    }

    public void setEntity(PokemonEntity entity) {
        this.entity = entity;
    }

    public PokemonProperties createPokemonProperties(PokemonPropertyExtractor... extractors) {
        List<PokemonPropertyExtractor> used = extractors.length == 0 ? PokemonPropertyExtractor.ALL : Arrays.asList(extractors);
        PokemonProperties properties = new PokemonProperties();
        for (PokemonPropertyExtractor extractor : used) {
            extractor.invoke(this, properties);
        }
        return properties;
    }
}
