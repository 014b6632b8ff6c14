// Stand-in for Minecraft's Mouse (net.minecraft.client.Mouse, intermediary class_312).
package net.minecraft;

public class class_312 {
    private final class_310 client;

    public class_312(class_310 client) {
        this.client = client;
    }

    public void method_1598(long window, double horizontal, double vertical) {
        if (client.field_1755 != null || client.field_1724 == null || vertical == 0) return;
        class_1661 inventory = client.field_1724.method_31548();
        // One slot per event; Minecraft counts the scroll amount.
        inventory.field_7545 = Math.floorMod(inventory.field_7545 - (int) Math.signum(vertical), 9);
    }
}
