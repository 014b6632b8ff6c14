// Stand-in for Cobblemon's species (com.cobblemon.mod.common.pokemon.Species), identified as cobblemon:<lowercase name>.
package com.cobblemon.mod.common.pokemon;

import java.util.Locale;
import net.minecraft.class_2960;

public class Species {
    private final String name;
    private final int nationalPokedexNumber;
    private final class_2960 resourceIdentifier;
    private final FormData standardForm = new FormData("Normal");

    public Species(String name, int nationalPokedexNumber) {
        this.name = name;
        this.nationalPokedexNumber = nationalPokedexNumber;
        this.resourceIdentifier = class_2960.method_60655("cobblemon", name.toLowerCase(Locale.ROOT));
    }

    public String getName() {
        return name;
    }

    public int getNationalPokedexNumber() {
        return nationalPokedexNumber;
    }

    public class_2960 getResourceIdentifier() {
        return resourceIdentifier;
    }

    public FormData getStandardForm() {
        return standardForm;
    }
}
