// Stand-in for Cobblemon's PC storage (com.cobblemon.mod.common.api.storage.pc.PCStore).
package com.cobblemon.mod.common.api.storage.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PCStore implements Iterable<Pokemon> {
    private final List<Pokemon> pokemon = new ArrayList<>();

    public boolean add(Pokemon added) {
        return pokemon.add(added);
    }

    @Override
    public Iterator<Pokemon> iterator() {
        return pokemon.iterator();
    }
}
