// Stand-in for Minecraft's TextRenderer (net.minecraft.client.font.TextRenderer, intermediary class_327): 6 px per character.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return 6 * text.replaceAll("§.", "").length();
    }
}
