/*
 * Applies the same belt transfer as ScreenHandlerMixin to mergeItemStack in a class named by
 * string. @Pseudo lets the mixin load even when that class is absent, and remap is off because the
 * target name is used exactly as written. Unlike ScreenHandlerMixin, it checks neither the handler
 * type nor PokebeltScreenHandler. Because the target returns a stack, it reports the remainder
 * instead of a boolean.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltMod;
import com.ixvafen.config.PokebeltConfig;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase")
public abstract class SophisticatedBackpacksMixin {

    @Inject(method = "mergeItemStack", at = @At("HEAD"), cancellable = true, remap = false)
    private void interceptMergeItemStack(
            class_1799 stack, int startIndex, int endIndex, boolean reverseDirection,
            boolean transferMaxStackSizeFromSource, boolean runOverflowLogic,
            CallbackInfoReturnable<class_1799> cir
    ) {
        // Basic Safety Checks
        if (stack.method_7960()) return;
        if (!PokebeltConfig.get().shiftClickToBelt) return;

        // Treats the target menu as a class_1703 so that its slot list can be read.
        class_1703 handler = (class_1703) (Object) this;

        // Find the slot the moved stack comes from
        class_1735 sourceSlot = null;
        for (class_1735 s : handler.field_7761) {
            if (s.method_7677() == stack) {
                sourceSlot = s;
                break;
            }
        }

        // Leave output-only slots (e.g. crafting results) to the original handling
        if (sourceSlot != null && (!sourceSlot.method_7680(class_1799.field_8037) || sourceSlot.field_7871 instanceof class_1731)) {
            return;
        }

        // Find the Player
        class_1657 player = null;
        boolean targetsPlayerInventory = false;

        int start = Math.max(0, startIndex);
        // endIndex is treated as exclusive and clamped to the slot count.
        int end = Math.min(handler.field_7761.size(), endIndex);

        for (int i = start; i < end; i++) {
            class_1735 slot = handler.field_7761.get(i);
            if (slot.field_7871 instanceof class_1661 pInv) {
                targetsPlayerInventory = true;
                player = pInv.field_7546;
                break;
            }
        }

        // Validate Target and Item
        if (!targetsPlayerInventory || !(player instanceof class_3222 serverPlayer)) return;
        if (!PokebeltMod.canBeStoredInBelt(stack)) return;

        // Check Belt
        class_1799 beltStack = PokebeltMod.getEquippedBelt(serverPlayer);
        if (beltStack.method_7960()) return;

        // Custom Storage Logic
        List<class_1799> items = PokebeltMod.getBeltItems(beltStack);
        int maxSlots = PokebeltMod.getMaxSlots(beltStack, serverPlayer);
        boolean needsSave = false;

        // Try to stack with existing items
        for (class_1799 beltItem : items) {
            if (!class_1799.method_31577(beltItem, stack)) continue;

            // Example: 60 out of 64 leaves space 4, so a 10-item stack drops to 6.
            int space = beltItem.method_7914() - beltItem.method_7947();
            if (space <= 0) continue;

            int transfer = Math.min(space, stack.method_7947());
            beltItem.method_7933(transfer);
            stack.method_7934(transfer);

            needsSave = true;
            if (stack.method_7960()) break;
        }

        // Create new stacks if needed
        while (!stack.method_7960() && items.size() < maxSlots) {
            int transfer = Math.min(stack.method_7947(), stack.method_7914());
            class_1799 toAdd = stack.method_46651(transfer);
            items.add(toAdd);
            stack.method_7934(transfer);

            needsSave = true;
        }

        if (needsSave) {
            PokebeltMod.saveBeltItems(beltStack, items);

            if (sourceSlot != null) {
                // The source slot is marked only when it was found, since the stack it holds
                // shrank in place.
                sourceSlot.method_7668();
            }

            // Returns the empty stack when everything moved, or otherwise the same stack object
            // holding the remainder.
            cir.setReturnValue(stack.method_7960() ? class_1799.field_8037 : stack);
        }
    }
}
