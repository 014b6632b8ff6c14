// Stand-in for Minecraft's InGameHud (net.minecraft.client.gui.hud.InGameHud, intermediary class_329).
package net.minecraft;

public class class_329 {
    public void method_1753(class_332 context, class_9779 tickCounter) {
    }
}
