// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory, intermediary class_1661): 36 main slots (0-8 hotbar), 4 armor, off hand at 40.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        super(41);
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? stacks[field_7545] : class_1799.field_8037;
    }

    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        if (stack.method_7914() > 1) {
            mergeInto(field_7545, stack);
            mergeInto(40, stack);
            for (int i = 0; i < 36 && !stack.method_7960(); i++) mergeInto(i, stack);
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (stacks[i].method_7960()) {
                int moved = Math.min(stack.method_7947(), Math.min(method_5444(), stack.method_7914()));
                stacks[i] = stack.method_7971(moved);
            }
        }
        // Reports whether any items moved; the game's inventory also empties the stack for a
        // creative player and reports success.
        return stack.method_7947() < before;
    }

    private void mergeInto(int slot, class_1799 stack) {
        class_1799 existing = stacks[slot];
        if (stack.method_7960() || existing.method_7960() || !class_1799.method_31577(existing, stack)) return;
        int moved = Math.min(stack.method_7947(), Math.min(method_5444(), existing.method_7914()) - existing.method_7947());
        if (moved <= 0) return;
        existing.method_7933(moved);
        stack.method_7934(moved);
    }

    public void tickItems() {
        for (int i = 0; i < stacks.length; i++) {
            class_1799 stack = stacks[i];
            if (!stack.method_7960()) {
                int slot = i < 36 ? i : i < 40 ? i - 36 : 0;
                stack.method_7909().method_7888(stack, field_7546.method_37908(), field_7546, slot, i == field_7545);
            }
        }
    }
}
