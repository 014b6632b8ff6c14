// Stand-in for Minecraft's LeveledCauldronBlock (net.minecraft.block.LeveledCauldronBlock, intermediary class_5556): the water cauldron, levels 1..3.
package net.minecraft;

public class class_5556 extends class_2248 {
    public class_5556() {
        super(false);
    }

    public static void method_31650(class_2680 state, class_1937 world, class_2338 pos) {
        int level = state.level() - 1;
        // Lowers the level without the block-change game event that Minecraft's version emits.
        world.setBlockState(pos, level <= 0 ? CAULDRON.method_9564() : new class_2680(state.method_26204(), level));
    }

    @Override
    public class_9062 onUseWithItem(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_5620 behavior = class_5620.field_27776.comp_1982().get(stack.method_7909());
        return behavior == null ? class_9062.field_47731 : behavior.interact(state, world, pos, player, hand, stack);
    }
}
