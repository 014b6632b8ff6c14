// Stand-in for Minecraft's DrawContext (net.minecraft.client.gui.DrawContext, intermediary class_332): records what is drawn, at screen positions through its matrix stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_332 {
    public record Drawn(String kind, String what, int x, int y, int z, int width, int height, int color) {
        @Override
        public String toString() {
            return String.format("%s '%s' at %d,%d z%d size %dx%d colour %08X", kind, what, x, y, z, width, height, color);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private int shaderColor = 0xFFFFFFFF;

    public class_332() {
        matrices.drawContext = this;
    }

    public void record(String kind, String what, int x, int y, int width, int height, int color) {
        Matrix4f matrix = matrices.top();
        Vector3f from = matrix.transformPosition(x, y, 0, new Vector3f());
        Vector3f to = matrix.transformPosition(x + width, y + height, 0, new Vector3f());
        drawn.add(new Drawn(kind, what, Math.round(from.x), Math.round(from.y), Math.round(from.z),
                Math.round(to.x - from.x), Math.round(to.y - from.y), color));
    }

    public static int argb(float r, float g, float b, float a) {
        return Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Empty here; Minecraft's version flushes buffered drawing.
     */
    public void method_51452() {
    }

    public void method_51422(float r, float g, float b, float a) {
        shaderColor = argb(r, g, b, a);
        record("shader", "", 0, 0, 0, 0, shaderColor);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // u, v and the texture's size are ignored; only the placed rectangle is noted.
        record("texture", texture.toString(), x, y, width, height, shaderColor);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        int width = textRenderer.method_1727(text);
        record("text", text, x, y, width, textRenderer.field_2000, color);
        return x + width + (shadow ? 1 : 0);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) record("item", stack.method_7909().toString(), x, y, 16, 16, shaderColor);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Only noted, so nothing drawn later is clipped, and nested areas are not intersected as
        // Minecraft's scissor stack does.
        record("scissor", "", x1, y1, x2 - x1, y2 - y1, 0);
    }

    public void method_44380() {
        record("scissor_off", "", 0, 0, 0, 0, 0);
    }
}
