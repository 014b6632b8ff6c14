// Stand-in for Cobblemon's catch rate event (com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent).
package com.cobblemon.mod.common.api.events.pokeball;

import net.minecraft.class_1309;

public class PokemonCatchRateEvent {
    private final class_1309 thrower;
    private float catchRate;

    public PokemonCatchRateEvent(class_1309 thrower, float catchRate) {
        this.thrower = thrower;
        this.catchRate = catchRate;
    }

    public class_1309 getThrower() {
        return thrower;
    }

    public float getCatchRate() {
        return catchRate;
    }

    public void setCatchRate(float catchRate) {
        this.catchRate = catchRate;
    }
}
