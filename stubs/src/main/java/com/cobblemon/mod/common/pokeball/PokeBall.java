// Stand-in for Cobblemon's Poke Ball type (com.cobblemon.mod.common.pokeball.PokeBall); its item is the one registered under its name.
package com.cobblemon.mod.common.pokeball;

import com.cobblemon.mod.common.item.PokeBallItem;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class PokeBall {
    private final class_2960 name;

    public PokeBall(class_2960 name) {
        this.name = name;
    }

    public class_2960 getName() {
        return name;
    }

    public PokeBallItem item() {
        return (PokeBallItem) class_7923.field_41178.method_10223(name);
    }
}
