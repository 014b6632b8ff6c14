// Stand-in for Minecraft's ItemGroup (net.minecraft.item.ItemGroup, intermediary class_1761).
package net.minecraft;

public class class_1761 {
    public interface class_7704 {
        void method_45420(class_1799 stack);
    }
}
