// Stand-in for Minecraft's Slot (net.minecraft.screen.slot.Slot, intermediary class_1735).
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    public final int field_7873;
    public final int field_7872;
    private final int index;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(index, amount);
    }

    // Takes up to max items through the slot's take handling; a slot that refuses insertion gives its whole stack or nothing
    public class_1799 method_32753(int min, int max, class_1657 player) {
        if (!method_7680(method_7677()) && max < method_7677().method_7947()) return class_1799.field_8037;
        // The game also checks whether the player may take from the slot at all; here the take
        // always goes ahead.
        class_1799 taken = method_7671(Math.min(min, max));
        if (!taken.method_7960()) method_7667(player, taken);
        return taken;
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public int method_7676(class_1799 stack) {
        return Math.min(field_7871.method_5444(), stack.method_7914());
    }

    public class_1799 method_32756(class_1799 stack) {
        return method_32755(stack, stack.method_7947());
    }

    public class_1799 method_32755(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 current = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - current.method_7947());
        if (moved <= 0) return stack;
        if (current.method_7960()) {
            method_7673(stack.method_7971(moved));
        } else if (class_1799.method_31577(current, stack)) {
            stack.method_7934(moved);
            current.method_7933(moved);
            method_7673(current);
        }
        return stack;
    }
}
