// Stand-in for Accessories' AccessoriesRendererRegistry (io.wispforest.accessories.api.client.AccessoriesRendererRegistry).
package io.wispforest.accessories.api.client;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.slot.SlotEntryReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_572;

public final class AccessoriesRendererRegistry {
    private static final Map<class_1792, Supplier<AccessoryRenderer>> RENDERERS = new HashMap<>();

    private AccessoriesRendererRegistry() {
    }

    public static void registerRenderer(class_1792 item, Supplier<AccessoryRenderer> renderer) {
        RENDERERS.put(item, renderer);
    }

    public static AccessoryRenderer getRender(class_1792 item) {
        Supplier<AccessoryRenderer> renderer = RENDERERS.get(item);
        return renderer == null ? null : renderer.get();
    }

    public static void renderEquipped(class_1309 entity, class_4597 buffers) {
        class_5609 data = new class_5609();
        data.method_32111().method_32117("body", class_5606.method_32108(), class_5603.method_32090(0, 0, 0));
        class_572<class_1309> model = new class_572<>(class_5607.method_32110(data, 64, 64).method_32109());
        for (SlotEntryReference entry : AccessoriesCapability.get(entity).getAllEquipped()) {
            AccessoryRenderer renderer = getRender(entry.stack().method_7909());
            if (renderer != null) {
                // Light, pose and angles are fixed values here, whereas Accessories passes the
                // wearer's own.
                renderer.render(entry.stack(), entry.reference(), new class_4587(), model, buffers, 0xF000F0, 0, 0, 1, 0, 0, 0);
            }
        }
    }
}
