// Stand-in for Accessories' slot reference (io.wispforest.accessories.api.slot.SlotReference): the wearer and the slot's name.
package io.wispforest.accessories.api.slot;

import net.minecraft.class_1309;

public record SlotReference(class_1309 entity, String slotName) {
}
