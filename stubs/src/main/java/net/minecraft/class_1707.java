// Stand-in for Minecraft's GenericContainerScreenHandler (net.minecraft.screen.GenericContainerScreenHandler, intermediary class_1707): a chest's rows of 9, then the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        this.rows = rows;
        for (int i = 0; i < rows * 9; i++) method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addPlayerRows(playerInventory, 8, 31 + rows * 18);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return moveBetween(slot, rows * 9);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true here; Minecraft asks the inventory whether the player may use it.
        return true;
    }
}
