// Stand-in for Minecraft's CraftingResultInventory (net.minecraft.inventory.CraftingResultInventory, intermediary class_1731).
package net.minecraft;

public class class_1731 extends class_1277 {
    public class_1731() {
        super(1);
    }
}
