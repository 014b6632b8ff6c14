// Stand-in for Minecraft's ServerPlayerInteractionManager (net.minecraft.server.network.ServerPlayerInteractionManager, intermediary class_3225).
package net.minecraft;

public class class_3225 {
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        // Only the block's item use runs here, with no fallbacks.
        class_9062 result = state.method_26204().onUseWithItem(stack, state, world, hit.method_17777(), player, hand, hit);
        return result == class_9062.field_47731 ? class_1269.field_5811 : result == class_9062.field_47729 ? class_1269.field_21466 : class_1269.field_5812;
    }
}
