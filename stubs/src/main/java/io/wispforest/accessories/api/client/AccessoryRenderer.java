// Stand-in for Accessories' AccessoryRenderer (io.wispforest.accessories.api.client.AccessoryRenderer).
package io.wispforest.accessories.api.client;

import io.wispforest.accessories.api.slot.SlotReference;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

public interface AccessoryRenderer {
    <M extends class_1309> void render(class_1799 stack, SlotReference reference, class_4587 matrices, class_583<M> model,
            class_4597 multiBufferSource, int light, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch);
}
