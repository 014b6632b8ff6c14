// Stand-in for Accessories' accessory item interface (io.wispforest.accessories.api.Accessory).
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotReference;
import net.minecraft.class_1799;

public interface Accessory {
    default void tick(class_1799 stack, SlotReference reference) {
    }
}
