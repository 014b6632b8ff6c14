// Stand-in for Minecraft's ShulkerBoxScreenHandler (net.minecraft.screen.ShulkerBoxScreenHandler, intermediary class_1733): 27 slots over an inventory, then the player's inventory.
package net.minecraft;

public class class_1733 extends class_1703 {
    public class_1733(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(null, syncId);
        for (int i = 0; i < 27; i++) method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addPlayerRows(playerInventory, 8, 84);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return moveBetween(slot, 27);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
