/*
 * Holds a slot count and two colour ints for a screen, with a codec but no message ID of its own.
 */
package com.ixvafen.network;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PokebeltScreenData(int maxSlots, int baseColor, int overlayColor) {
    /**
     * The three ints share one field codec and are read back in declaration order.
     */
    public static final class_9139<class_9129, PokebeltScreenData> CODEC = class_9139.method_56436(
            class_9135.field_49675, PokebeltScreenData::maxSlots,
            class_9135.field_49675, PokebeltScreenData::baseColor,
            class_9135.field_49675, PokebeltScreenData::overlayColor,
            PokebeltScreenData::new
    );
}
