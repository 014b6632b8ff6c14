// Stand-in for CatchRate Display's modifier provider (com.catchrate.api.CatchRateModifierProvider); null means no modifier.
package com.catchrate.api;

import net.minecraft.class_1657;

public interface CatchRateModifierProvider {
    CatchRateModifierResult evaluate(class_1657 player);
}
