/*
 * Hooks the start of insertItem on class_1703 so that a shift-click moving a belt-storable stack
 * toward a player's inventory goes into that player's equipped belt. The hook first runs a series
 * of guards: a non-empty stack, the config toggle on, no PokebeltScreenHandler, and a source slot
 * that accepts input. It also needs a whitelisted handler type, a target range containing a
 * class_1661 slot whose owner is a class_3222, an item that canBeStoredInBelt accepts, and an
 * equipped belt. It then tops up matching belt entries, adds new entries up to getMaxSlots, saves
 * the belt and returns true, which skips the original insertItem whenever anything moved. If
 * nothing fits, the original insertion runs unchanged.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltMod;
import com.ixvafen.config.PokebeltConfig;
import com.ixvafen.gui.PokebeltScreenHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1716;
import net.minecraft.class_1722;
import net.minecraft.class_1723;
import net.minecraft.class_1731;
import net.minecraft.class_1733;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {

    /**
     * The handler's slot list, used both to find the source slot and to inspect the target index
     * range.
     */
    @Shadow @Final public class_2371<class_1735> field_7761;

    @Inject(method = "insertItem", at = @At("HEAD"), cancellable = true)
    private void interceptInsertItem(
            class_1799 stack,
            int startIndex,
            int endIndex,
            boolean fromLast,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Basic Safety and Config Checks
        if (stack.method_7960()) return;
        if (!PokebeltConfig.get().shiftClickToBelt) return;

        // The belt's own handler is left alone, so moves inside the belt screen follow the normal
        // rules.
        if ((Object) this instanceof PokebeltScreenHandler) {
            return;
        }

        // Find the slot the moved stack comes from
        class_1735 sourceSlot = null;
        // Uses == identity, so the slot found is the one whose current stack is this exact object.
        // If no slot holds it, sourceSlot stays null and the later checks still pass.
        for (class_1735 s : field_7761) {
            if (s.method_7677() == stack) {
                sourceSlot = s;
                break;
            }
        }

        // Leave output-only slots (e.g. crafting results) to vanilla handling
        if (sourceSlot != null && (!sourceSlot.method_7680(class_1799.field_8037) || sourceSlot.field_7871 instanceof class_1731)) {
            return;
        }

        class_1703 handler = (class_1703) (Object) this;

        // Vanilla Whitelist
        boolean isVanillaStorage =
                (handler instanceof class_1707) ||
                        (handler instanceof class_1733) ||
                        (handler instanceof class_1722) ||
                        (handler instanceof class_1716);

        // Context Check
        // Only vanilla storage screens and the player inventory screen are handled
        if (!isVanillaStorage && !(handler instanceof class_1723)) {
            return;
        }

        // Validate Target
        boolean targetsPlayerInventory = false;
        class_1657 player = null;

        // Clamps the range to the list bounds, with endIndex treated as exclusive, so bad indices
        // cannot cause an out-of-range get.
        int start = Math.max(0, startIndex);
        int end = Math.min(field_7761.size(), endIndex);

        // The first slot in range backed by a class_1661 supplies the player, and later slots are
        // not checked.
        for (int i = start; i < end; i++) {
            class_1735 slot = field_7761.get(i);
            // Check if any target slot is the player's real inventory
            if (slot.field_7871 instanceof class_1661 pInv) {
                targetsPlayerInventory = true;
                player = pInv.field_7546;
                break;
            }
        }

        // Returns unless some target slot was a class_1661 and its owner is a class_3222.
        if (!targetsPlayerInventory || !(player instanceof class_3222 serverPlayer)) return;

        // Validate Item Type
        if (!PokebeltMod.canBeStoredInBelt(stack)) return;

        class_1799 beltStack = PokebeltMod.getEquippedBelt(serverPlayer);
        if (beltStack.method_7960()) return;

        // This list is changed in place below and then handed back to saveBeltItems.
        List<class_1799> items = PokebeltMod.getBeltItems(beltStack);
        int maxSlots = PokebeltMod.getMaxSlots(beltStack, serverPlayer);
        boolean savedAny = false;

        // Try to add to existing stack
        for (class_1799 beltItem : items) {
            if (!class_1799.method_31577(beltItem, stack)) continue;
            // Example: an entry at 60 with a limit of 64 has space 4. Moving 10 transfers 4 into
            // that entry and leaves 6 in stack.
            int space = beltItem.method_7914() - beltItem.method_7947();
            if (space <= 0) continue;

            int transfer = Math.min(space, stack.method_7947());
            beltItem.method_7933(transfer);
            stack.method_7934(transfer);
            savedAny = true;
            if (stack.method_7960()) break;
        }

        // Add as new stack
        while (!stack.method_7960() && items.size() < maxSlots) {
            int transfer = Math.min(stack.method_7947(), stack.method_7914());
            class_1799 toAdd = stack.method_46651(transfer);
            items.add(toAdd);
            stack.method_7934(transfer);
            savedAny = true;
        }

        // The cancelling return of true happens only if something moved. A full or non-matching
        // belt falls through to the original insertItem.
        if (savedAny) {
            PokebeltMod.saveBeltItems(beltStack, items);
            // Marks the source slot after the stack it holds was shrunk in place.
            if (sourceSlot != null) sourceSlot.method_7668();
            cir.setReturnValue(true);
        }
    }
}
