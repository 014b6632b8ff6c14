// Stand-in for CatchRate Display's modifier registry (com.catchrate.api.CatchRateModifierRegistry).
package com.catchrate.api;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

public final class CatchRateModifierRegistry {
    public static final CatchRateModifierRegistry INSTANCE = new CatchRateModifierRegistry();

    private final Map<class_2960, CatchRateModifierProvider> providers = new LinkedHashMap<>();

    private CatchRateModifierRegistry() {
    }

    public void registerModifier(class_2960 id, CatchRateModifierProvider provider) {
        providers.put(id, provider);
    }

    public Map<class_2960, CatchRateModifierResult> evaluateAll(class_1657 player) {
        Map<class_2960, CatchRateModifierResult> results = new LinkedHashMap<>();
        providers.forEach((id, provider) -> {
            CatchRateModifierResult result = provider.evaluate(player);
            if (result != null) results.put(id, result);
        });
        return results;
    }
}
