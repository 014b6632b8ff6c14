// Stand-in for Minecraft's ItemEntity (net.minecraft.entity.ItemEntity, intermediary class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
    private int field_7202;
    private class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.x = x;
        this.y = y;
        this.z = z;
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    public void setPickupDelay(int ticks) {
        field_7202 = ticks;
    }

    @Override
    public void tick() {
        // Only counts the pickup delay down; the game's tick also moves, ages, merges and despawns
        // the item.
        if (field_7202 > 0 && field_7202 != 32767) field_7202--;
    }

    @Override
    public void method_5694(class_1657 player) {
        if (method_37908().method_8608()) return;
        int count = stack.method_7947();
        if (field_7202 == 0 && player.method_31548().method_7394(stack)) {
            player.method_6103(this, count);
            if (stack.method_7960()) method_31472();
        }
    }
}
