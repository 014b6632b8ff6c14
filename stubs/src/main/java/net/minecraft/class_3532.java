// Stand-in for Minecraft's MathHelper (net.minecraft.util.math.MathHelper, intermediary class_3532).
package net.minecraft;

public class class_3532 {

    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
