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
        addPlayerRows(playerInventory, 44, 120);
    }

    @Override
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        return super.method_7616(stack, startIndex, Math.min(endIndex, field_7761.size()), fromLast);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return moveBetween(index, backpackSize);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
