// Stand-in for Traveler's Backpack's BackpackBaseMenu (com.tiviacz.travelersbackpack.inventory.menu): a backpack menu over its own inventory, then the player's.
package com.tiviacz.travelersbackpack.inventory.menu;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class BackpackBaseMenu extends class_1703 {
    private final int backpackSize;

    public BackpackBaseMenu(int syncId, class_1661 playerInventory, class_1263 backpack) {
        super(null, syncId);
        backpackSize = backpack.method_5439();
        for (int i = 0; i < backpackSize; i++) method_7621(new class_1735(backpack, i, 44 + i % 9 * 18, 7 + i / 9 * 18));
        for (int i = 0; i < 36; i++) method_7621(new class_1735(playerInventory, (i + 9) % 36, 44 + i % 9 * 18, 120 + i / 9 * 18));
    }

    @Override
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        return super.method_7616(stack, startIndex, Math.min(endIndex, field_7761.size()), fromLast);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 copy = stack.method_7972();
        boolean moved = index < backpackSize
                ? method_7616(stack, backpackSize, field_7761.size(), true)
                : method_7616(stack, 0, backpackSize, false);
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
