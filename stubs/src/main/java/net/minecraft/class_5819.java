// Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random, intermediary class_5819).
package net.minecraft;

public class class_5819 {
    private final java.util.Random random = new java.util.Random();

    public float method_43057() {
        return random.nextFloat();
    }
}
