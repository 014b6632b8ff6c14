// Stand-in for Cobblemon's shiny chance event (com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent).
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function3;
import net.minecraft.class_3222;

public class ShinyChanceCalculationEvent {
    private final List<Function3<Float, class_3222, Pokemon, Float>> modifications = new ArrayList<>();

    public void addModificationFunction(Function3<Float, class_3222, Pokemon, Float> function) {
        modifications.add(function);
    }

    public float calculate(float baseRate, class_3222 player, Pokemon pokemon) {
        float rate = baseRate;
        for (Function3<Float, class_3222, Pokemon, Float> function : modifications) {
            rate = function.invoke(rate, player, pokemon);
        }
        return rate;
    }
}
