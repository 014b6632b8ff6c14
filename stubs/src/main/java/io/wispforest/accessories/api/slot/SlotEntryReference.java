// Stand-in for Accessories' equipped entry (io.wispforest.accessories.api.slot.SlotEntryReference).
package io.wispforest.accessories.api.slot;

import net.minecraft.class_1799;

public record SlotEntryReference(SlotReference reference, class_1799 stack) {
}
