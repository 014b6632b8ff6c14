// Stand-in for Cobblemon's species form (com.cobblemon.mod.common.pokemon.FormData).
package com.cobblemon.mod.common.pokemon;

public class FormData {
    private final String name;

    public FormData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
