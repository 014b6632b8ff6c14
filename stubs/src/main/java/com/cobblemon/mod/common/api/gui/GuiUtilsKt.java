// Stand-in for Cobblemon's GuiUtils.kt (com.cobblemon.mod.common.api.gui.GuiUtilsKt): the portrait call is recorded into the DrawContext owning the matrices.
package com.cobblemon.mod.common.api.gui;

import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import java.util.TreeSet;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4587;

public final class GuiUtilsKt {
    private GuiUtilsKt() {
    }

    public static void drawPosablePortrait(class_2960 identifier, class_4587 matrixStack, float scale, float contextScale,
            boolean reversed, FloatingState state, float partialTicks, float limbSwing, float limbSwingAmount,
            float ageInTicks, float headYaw, float headPitch, boolean doQuirks, float r, float g, float b, float a) {
        // Draws nothing, unlike Cobblemon, which renders the posed model; this only records the
        // call when the matrices belong to a draw context.
        if (matrixStack.drawContext != null) {
            String aspects = String.join(",", new TreeSet<>(state.getCurrentAspects()));
            matrixStack.drawContext.record("portrait", identifier + " " + aspects, 0, 0, 0, 0, class_332.argb(r, g, b, a));
        }
    }
}
