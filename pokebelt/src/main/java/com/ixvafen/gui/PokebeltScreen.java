/*
 * Draws the belt screen's background as one 18x18 slot frame per handler slot. Belt slots are
 * tinted with the belt's base colour and all other slots with white, and the screen grows by 18
 * for each belt row.
 */
package com.ixvafen.gui;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class PokebeltScreen extends class_465<PokebeltScreenHandler> {
    private static final class_2960 SLOT_TEX = class_2960.method_60655("modid", "textures/gui/slot.png");
    private final PokebeltScreenHandler beltHandler;

    public PokebeltScreen(PokebeltScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.beltHandler = handler;
        // field_2779 becomes 114 plus 18 per belt row. For example, 6 slots give 1 row and 132,
        // while 27 slots give 3 rows and 168.
        this.field_2779 = 114 + handler.getRows() * 18;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int color = beltHandler.baseColor;
        for (int i = 0; i < beltHandler.field_7761.size(); i++) {
            class_1735 slot = beltHandler.field_7761.get(i);
            // The handler adds its belt slots before the player's, so the first getMaxSlots()
            // indexes are the belt's. The 0xRRGGBB colour is split into 0..1 channels: 0x3366CC
            // gives 0.2, 0.4 and 0.8.
            if (i < beltHandler.getMaxSlots()) {
                // Belt slots take the belt's base colour
                context.method_51422(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1.0f);
            } else {
                context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
            }
            // Each frame is drawn one pixel before the slot's stored position on both axes, so the
            // 18x18 texture surrounds the slot.
            context.method_25290(SLOT_TEX, this.field_2776 + slot.field_7873 - 1, this.field_2800 + slot.field_7872 - 1, 0, 0, 18, 18, 18, 18);
        }
        // Resets the tint so that drawing done after this method is not coloured by the last slot.
        context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
