// Stand-in for Minecraft's ItemGroups (net.minecraft.item.ItemGroups, intermediary class_7706).
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_41060 = new class_5321<>(class_2960.method_60655("minecraft", "tools_and_utilities"));
}
