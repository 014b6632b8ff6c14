// Stand-in for Accessories' per-entity capability (io.wispforest.accessories.api.AccessoriesCapability); equipment is kept per UUID, so client and server players share it.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotEntryReference;
import io.wispforest.accessories.api.slot.SlotReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public final class AccessoriesCapability {
    private static final Map<UUID, Map<String, class_1799>> EQUIPMENT = new HashMap<>();

    private final class_1309 entity;
    private final Map<String, class_1799> slots;

    private AccessoriesCapability(class_1309 entity, Map<String, class_1799> slots) {
        this.entity = entity;
        this.slots = slots;
    }

    public static AccessoriesCapability get(class_1309 entity) {
        return new AccessoriesCapability(entity, EQUIPMENT.computeIfAbsent(entity.method_5667(), id -> new LinkedHashMap<>()));
    }

    public List<SlotEntryReference> getAllEquipped() {
        List<SlotEntryReference> equipped = new ArrayList<>();
        slots.forEach((slotName, stack) -> {
            if (!stack.method_7960()) equipped.add(new SlotEntryReference(new SlotReference(entity, slotName), stack));
        });
        return equipped;
    }

    public void equip(String slotName, class_1799 stack) {
        if (stack.method_7960()) slots.remove(slotName);
        else slots.put(slotName, stack);
    }

    public void tickEquipped() {
        for (SlotEntryReference entry : getAllEquipped()) {
            if (entry.stack().method_7909() instanceof Accessory accessory) accessory.tick(entry.stack(), entry.reference());
        }
    }
}
