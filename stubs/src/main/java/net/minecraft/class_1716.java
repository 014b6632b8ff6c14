// Stand-in for Minecraft's Generic3x3ContainerScreenHandler (net.minecraft.screen.Generic3x3ContainerScreenHandler, intermediary class_1716): the dispenser's 9 slots, then the player's inventory.
package net.minecraft;

public class class_1716 extends class_1703 {
    public class_1716(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(null, syncId);
        for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 62 + i % 3 * 18, 17 + i / 3 * 18));
        addPlayerRows(playerInventory, 8, 84);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return moveBetween(slot, 9);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
