// Stand-in for Minecraft's Widget (net.minecraft.client.gui.widget.Widget, intermediary class_8021).
package net.minecraft;

public interface class_8021 {
    void method_46421(int x);

    void method_46419(int y);
}
