// Stand-in for Minecraft's HopperScreenHandler (net.minecraft.screen.HopperScreenHandler, intermediary class_1722): 5 slots over an inventory, then the player's inventory.
package net.minecraft;

public class class_1722 extends class_1703 {
    public class_1722(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(null, syncId);
        for (int i = 0; i < 5; i++) method_7621(new class_1735(inventory, i, 44 + i % 9 * 18, 20 + i / 9 * 18));
        addPlayerRows(playerInventory, 8, 84);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return moveBetween(slot, 5);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
