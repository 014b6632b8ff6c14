// Stand-in for Minecraft's Block (net.minecraft.block.Block, intermediary class_2248).
package net.minecraft;

public class class_2248 extends class_4970 {
    public static final class_2248 AIR = register("air", new class_2248(false));
    public static final class_2248 CAULDRON = register("cauldron", new class_2248(false));
    public static final class_5556 WATER_CAULDRON = register("water_cauldron", new class_5556());

    final boolean hasBlockEntity;

    public class_2248(boolean hasBlockEntity) {
        this.hasBlockEntity = hasBlockEntity;
    }

    private static <T extends class_2248> T register(String name, T block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), block);
    }

    public class_2680 method_9564() {
        // Builds a new state on each call; the game returns one shared default state.
        return new class_2680(this, 0);
    }

    public class_9062 onUseWithItem(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }
}
