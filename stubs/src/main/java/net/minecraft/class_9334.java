// Stand-in for Minecraft's DataComponentTypes (net.minecraft.component.DataComponentTypes, intermediary class_9334).
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9288> field_49622 = register("container");
    public static final class_9331<class_9279> field_49628 = register("custom_data");
    public static final class_9331<Integer> field_49644 = register("dyed_color");

    static void bootstrap() {
    }

    private static <T> class_9331<T> register(String path) {
        // Registers each type with no codec, unlike Minecraft's.
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path), class_9331.<T>method_57873().method_57880());
    }
}
