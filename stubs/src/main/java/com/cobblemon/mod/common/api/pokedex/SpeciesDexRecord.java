// Stand-in for Cobblemon's per-species Pokedex record (com.cobblemon.mod.common.api.pokedex.SpeciesDexRecord).
package com.cobblemon.mod.common.api.pokedex;

import java.util.LinkedHashSet;
import java.util.Set;

public class SpeciesDexRecord {
    private final Set<String> aspects = new LinkedHashSet<>();

    public Set<String> getAspects() {
        return aspects;
    }
}
