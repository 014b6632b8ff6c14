/*
 * Backs the belt screen. The client constructor builds an empty inventory sized from the opening
 * data, while the server constructor is given the belt inventory and the belt stack. The belt
 * slots come first, nine to a row, then 27 main inventory slots, then the 9 hotbar slots. After
 * every click, every whole-stack move and on close, saveBelt writes the non-empty belt slots
 * followed by hiddenItems onto beltStack. The screen stays valid only while the player has an
 * equipped belt.
 */
package com.ixvafen.gui;

import com.ixvafen.PokebeltMod;
import com.ixvafen.network.PokebeltScreenData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class PokebeltScreenHandler extends class_1703 {
    private final int maxSlots;
    private final class_1799 beltStack;
    /**
     * The stored stacks past index maxSlots, kept in their stored order. It is a subList view of
     * the list that getBeltItems returned.
     */
    private final List<class_1799> hiddenItems;
    public final int baseColor;
    public final int overlayColor;

    // Client side: built from the opening data the server sent
    public PokebeltScreenHandler(int syncId, class_1661 inventory, PokebeltScreenData data) {
        this(syncId, inventory, new class_1277(data.maxSlots()), data.maxSlots(), class_1799.field_8037, data.baseColor(), data.overlayColor());
    }

    // Server side: the belt's contents are written back to beltStack
    public PokebeltScreenHandler(int syncId, class_1661 playerInventory, class_1277 inv, int maxSlots, class_1799 beltStack) {
        // The server side uses fixed colours; only the client constructor takes colours from the
        // opening data.
        this(syncId, playerInventory, inv, maxSlots, beltStack, 0xFFFFFF, 0xFF6B50);
    }

    private PokebeltScreenHandler(int syncId, class_1661 playerInventory, class_1277 inv, int maxSlots, class_1799 beltStack, int baseColor, int overlayColor) {
        super(PokebeltMod.POKEBELT_SCREEN_HANDLER, syncId);
        this.maxSlots = maxSlots;
        this.beltStack = beltStack;
        // Stacks past the belt's capacity are not shown, but kept and written back after the shown ones
        List<class_1799> items = PokebeltMod.getBeltItems(beltStack);
        // If 2 stacks are stored and maxSlots is 1, the hidden list is the second stack. If 2 are
        // stored and maxSlots is 6, min(6, 2) gives an empty range.
        this.hiddenItems = items.subList(Math.min(maxSlots, items.size()), items.size());
        this.baseColor = baseColor;
        this.overlayColor = overlayColor;

        for (int i = 0; i < maxSlots; i++) {
            // Belt slot i sits at column i % 9 and row i / 9. For example, slot 10 is at x 26, y
            // 36.
            this.method_7621(new class_1735(inv, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return PokebeltMod.canBeStoredInBelt(stack);
                }
            });
        }

        // The player rows start 14 pixels below the belt rows, so one belt row gives a top of 50.
        // The hotbar sits at top + 58, which is 4 pixels below the three 18-pixel main rows.
        int top = 32 + getRows() * 18;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indexes 9 to 35 map to screen indexes maxSlots to maxSlots + 26,
                // and hotbar index k maps to maxSlots + 27 + k. With 6 belt slots, hotbar 0 is
                // screen index 33.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, top + 58));
        }
    }

    public int getRows() {
        // Rounds up to whole rows: 1 to 9 slots give 1 row, 10 gives 2, and 0 gives 0.
        return (maxSlots + 8) / 9;
    }

    public int getMaxSlots() {
        return maxSlots;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;

        // The copy is taken before method_7616 is handed the stack, so the return value describes
        // the slot as it was.
        class_1799 original = stack.method_7972();
        if (index < maxSlots) {
            if (!this.method_7616(stack, maxSlots, this.field_7761.size(), true)) return class_1799.field_8037;
        } else if (!PokebeltMod.canBeStoredInBelt(stack) || !this.method_7616(stack, 0, maxSlots, false)) {
            return class_1799.field_8037;
        }
        slot.method_7668();
        // Saving right after the move keeps the belt stack in step even if the screen is never
        // closed normally.
        saveBelt();
        return original;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        super.method_7593(slotIndex, button, actionType, player);
        // Saving after the superclass has applied the click means every pickup and place is
        // reflected on the belt at once.
        saveBelt();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The tests show that removing the belt closes this screen on the next tick through this
        // check.
        return !PokebeltMod.getEquippedBelt(player).method_7960();
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        saveBelt();
    }

    private void saveBelt() {
        // An empty belt stack has nowhere to write to, so nothing is saved.
        if (beltStack.method_7960()) return;
        List<class_1799> items = new ArrayList<>();
        for (int i = 0; i < maxSlots; i++) {
            class_1799 stack = this.field_7761.get(i).method_7677();
            // Empty slots are skipped, so the saved list is packed. Shown slots "- great_ballx3 -
            // ultra_ballx2" save as two stacks.
            if (!stack.method_7960()) items.add(stack.method_7972());
        }
        // Hidden stacks go after the shown ones, so lowering the capacity never drops them.
        items.addAll(hiddenItems);
        PokebeltMod.saveBeltItems(beltStack, items);
    }
}
