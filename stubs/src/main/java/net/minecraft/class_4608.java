// Stand-in for Minecraft's OverlayTexture (net.minecraft.client.render.OverlayTexture, intermediary class_4608).
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16;
}
