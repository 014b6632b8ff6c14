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

    @Shadow @Final public class_2371<class_1735> field_7761;

    @Inject(
            method = "insertItem",
            at = @At("HEAD"),
            cancellable = true
    )
    private void interceptInsertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast, CallbackInfoReturnable<Boolean> cir) {
        if (stack.method_7960()) return;
        if (!PokebeltConfig.get().shiftClickToBelt) return;
        
        // Leave the belt's own screen alone
        if ((Object)this instanceof PokebeltScreenHandler) return;

        // Find the slot the stack comes from
        // (Also ensures we don't intercept items coming from Result Slots)
        class_1735 sourceSlot = null;
        for (class_1735 s : this.field_7761) {
            if (s.method_7677() == stack) {
                sourceSlot = s;
                break;
            }
        }

        if (sourceSlot != null && !sourceSlot.method_7680(class_1799.field_8037)) return;
        if (sourceSlot != null && sourceSlot.field_7871 instanceof class_1731) return;

        class_1703 handler = (class_1703)(Object)this;

        // WHITELIST: Only specific vanilla handlers (containers and the player inventory)
        boolean isVanillaStorage = handler instanceof class_1707
                || handler instanceof class_1733
                || handler instanceof class_1722
                || handler instanceof class_1716;

        if (!isVanillaStorage && !(handler instanceof class_1723)) return;

        // Target Verification
        boolean targetsPlayerInventory = false;
        class_1657 player = null;

        int start = Math.max(0, startIndex);
        int end = Math.min(this.field_7761.size(), endIndex);

        for (int i = start; i < end; i++) {
            class_1735 slot = this.field_7761.get(i);
            if (slot.field_7871 instanceof class_1661 pInv) {
                targetsPlayerInventory = true;
                player = pInv.field_7546;
                break;
            }
        }

        if (!targetsPlayerInventory || !(player instanceof class_3222 serverPlayer)) return;

        if (!PokebeltMod.canBeStoredInBelt(stack)) return;

        class_1799 beltStack = PokebeltMod.getEquippedBelt(serverPlayer);
        if (beltStack.method_7960()) return;

        List<class_1799> items = PokebeltMod.getBeltItems(beltStack);
        int maxSlots = PokebeltMod.getMaxSlots(beltStack, serverPlayer);

        boolean savedAny = false;

        for (class_1799 beltSlot : items) {
            if (class_1799.method_31577(beltSlot, stack)) {
                int spaceLeft = beltSlot.method_7914() - beltSlot.method_7947();
                if (spaceLeft > 0) {
                    int toMove = Math.min(spaceLeft, stack.method_7947());
                    beltSlot.method_7933(toMove);
                    stack.method_7934(toMove);
                    savedAny = true;
                    if (stack.method_7960()) break;
                }
            }
        }

        if (!stack.method_7960() && items.size() < maxSlots) {
            class_1799 copy = stack.method_7972();
            items.add(copy);
            stack.method_7939(0);
            savedAny = true;
        }

        if (savedAny) {
            PokebeltMod.saveBeltItems(beltStack, items);
            if (stack.method_7960()) {
                cir.setReturnValue(true);
            }
        }
    }
}
