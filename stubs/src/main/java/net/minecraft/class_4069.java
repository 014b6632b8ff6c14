// Stand-in for Minecraft's ParentElement (net.minecraft.client.gui.ParentElement, intermediary class_4069).
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        // Tries children in order; Minecraft also focuses the clicked child and starts dragging.
        for (class_364 child : method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) {
            if (child.method_25406(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    @Override
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        for (class_364 child : method_25396()) {
            if (child.method_25403(mouseX, mouseY, button, deltaX, deltaY)) return true;
        }
        return false;
    }
}
