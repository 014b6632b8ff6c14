// Stand-in for Minecraft's Stats (net.minecraft.stat.Stats, intermediary class_3468).
package net.minecraft;

public class class_3468 {
    public static final class_2960 field_15382 = class_2960.method_60655("minecraft", "clean_armor");
}
