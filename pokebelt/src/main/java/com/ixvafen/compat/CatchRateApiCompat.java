/*
 * Registers a catch-rate modifier that raises a player's catch multiplier as their equipped belt's
 * catch count grows, but only while enableCatchMultiplier is on in PokebeltConfig. On the client
 * the count comes from the belt's CAUGHT_COUNT component, and on the server it comes from
 * PokebeltMod.getExactCaughtCount. Returning null means no modifier applies.
 */
package com.ixvafen.compat;

import com.catchrate.api.CatchRateModifierProvider;
import com.catchrate.api.CatchRateModifierRegistry;
import com.catchrate.api.CatchRateModifierResult;
import com.ixvafen.PokebeltMod;
import com.ixvafen.component.PokebeltComponents;
import com.ixvafen.config.PokebeltConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class CatchRateApiCompat {
    public static void register() {
        CatchRateModifierRegistry.INSTANCE.registerModifier(
                class_2960.method_60655("pokebelt", "belt_bonus"),
                new CatchRateModifierProvider() {
                    @Override
                    public CatchRateModifierResult evaluate(class_1657 player) {
                        if (player == null || !PokebeltConfig.get().enableCatchMultiplier) return null;
                        
                        class_1799 beltStack = PokebeltMod.getEquippedBelt(player);
                        if (beltStack != null && !beltStack.method_7960()) {
                            int caughtCount;
                            // The client reads the count stored on the stack, with 0 when the
                            // component is absent.
                            if (player.method_37908().method_8608()) {
                                caughtCount = beltStack.method_57825(PokebeltComponents.CAUGHT_COUNT, 0);
                            } else {
                                caughtCount = PokebeltMod.getExactCaughtCount(player);
                            }
                            // With step 10 and 125 catches, steps is 12 and maxSteps is 45, giving
                            // a multiplier of about 1.27. The full 2.0 is reached at 450 catches.
                            int steps = caughtCount / Math.max(1, PokebeltConfig.get().catchMilestoneStep);
                            int maxSteps = 450 / Math.max(1, PokebeltConfig.get().catchMilestoneStep);
                            float bonusFraction = Math.min((float) steps / maxSteps, 1.0f);
                            float beltMultiplier = 1.0f + (bonusFraction * 1.0f); // Max +100%

                            // Below the first milestone the multiplier is exactly 1, so null is
                            // returned instead of a neutral modifier.
                            if (beltMultiplier > 1.0f) {
                                return new CatchRateModifierResult(beltMultiplier, "Pokebelt");
                            }
                        }
                        return null;
                    }
                }
        );
    }
}
