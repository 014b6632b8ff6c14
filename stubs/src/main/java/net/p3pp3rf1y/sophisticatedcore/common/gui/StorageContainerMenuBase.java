// Stand-in for Sophisticated Core's StorageContainerMenuBase (net.p3pp3rf1y.sophisticatedcore.common.gui): a storage menu over its own inventory, then the player's.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class StorageContainerMenuBase extends class_1703 {
    private final int storageSize;

    public StorageContainerMenuBase(int syncId, class_1661 playerInventory, class_1263 storage) {
        // The menu type is null here, where the library passes a registered one.
        super(null, syncId);
        storageSize = storage.method_5439();
        for (int i = 0; i < storageSize; i++) method_7621(new class_1735(storage, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addPlayerRows(playerInventory, 8, 140);
    }

    public class_1799 mergeItemStack(class_1799 stack, int startIndex, int endIndex, boolean reverseDirection, boolean transferMaxStackSizeFromSource, boolean runOverflowLogic) {
        // The two trailing flags are ignored; this is the plain insertItem merge.
        method_7616(stack, startIndex, endIndex, reverseDirection);
        return stack.method_7960() ? class_1799.field_8037 : stack;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 copy = stack.method_7972();
        class_1799 left = index < storageSize
                ? mergeItemStack(stack, storageSize, field_7761.size(), true, false, true)
                : mergeItemStack(stack, 0, storageSize, false, false, true);
        if (left.method_7947() == copy.method_7947()) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
