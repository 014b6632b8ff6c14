// Stand-in for Minecraft's PlayerScreenHandler (net.minecraft.screen.PlayerScreenHandler, intermediary class_1723): result 0, 2x2 grid 1-4, armor 5-8, main 9-35, hotbar 36-44, off hand 45.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        class_1277 grid = new class_1277(4);
        // Nothing fills this result slot when the grid changes; the game crafts the matching
        // recipe's output into it.
        method_7621(new class_1735(new class_1731(), 0, 154, 28) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            // Taking the crafted result uses up one item of each grid slot
            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                for (int i = 0; i < 4; i++) grid.method_5434(i, 1);
            }
        });
        for (int i = 0; i < 4; i++) method_7621(new class_1735(grid, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        addPlayerRows(inventory, 8, 84);
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 copy = stack.method_7972();
        boolean moved;
        // Unlike the game, shift-clicking never equips armor or moves items to the off hand;
        // stacks only move between these ranges.
        if (index == 0) moved = method_7616(stack, 9, 45, true);
        else if (index >= 9 && index < 36) moved = method_7616(stack, 36, 45, false);
        else if (index >= 36 && index < 45) moved = method_7616(stack, 9, 36, false);
        else moved = method_7616(stack, 9, 45, false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
