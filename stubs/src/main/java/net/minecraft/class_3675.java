// Stand-in for Minecraft's InputUtil (net.minecraft.client.util.InputUtil, intermediary class_3675).
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
