// Stand-in for Minecraft's RenderTickCounter (net.minecraft.client.render.RenderTickCounter, intermediary class_9779).
package net.minecraft;

public class class_9779 {
    public float tickDelta = 1.0f;

    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
