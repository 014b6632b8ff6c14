// Stand-in for Minecraft's Registries (net.minecraft.registry.Registries, intermediary class_7923).
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_7922<class_2248> field_41175 = new class_7922<>("air");
    public static final class_7922<class_1792> field_41178 = new class_7922<>("air");
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>();
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>();
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>();

    static {
        class_1802.bootstrap();
        class_3417.bootstrap();
        class_9334.bootstrap();
    }
}
