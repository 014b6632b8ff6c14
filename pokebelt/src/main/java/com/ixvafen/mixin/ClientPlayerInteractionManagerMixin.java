/*
 * Intercepts shift-click quick moves on the client and, when the clicked stack looks like it fits
 * in the equipped belt, asks the server to move it there instead of running the vanilla move.
 * Checks run in order: action type and config, then the open screen and slot, then the stack and
 * belt. Free space is estimated locally from the belt contents and a slot limit from the
 * renderer's per-player cache when present.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltMod;
import com.ixvafen.client.render.PokebeltRenderer;
import com.ixvafen.config.PokebeltConfig;
import com.ixvafen.gui.PokebeltScreenHandler;
import com.ixvafen.network.BeltActionPayload;
import com.ixvafen.network.SyncBeltDisplayPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    @Inject(
            method = "clickSlot",
            at = @At("HEAD"),
            cancellable = true
    )
    private void interceptShiftClick(int syncId, int slotId, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        // Only the quick-move action type is handled; every other click goes to vanilla.
        if (actionType != class_1713.field_7794) return;
        if (!PokebeltConfig.get().shiftClickToBelt) return;
        
        // Leave the belt's own screen alone
        if (player.field_7512 instanceof PokebeltScreenHandler) return;

        if (player.field_7512 == null) return;
        // Negative or out-of-range slot ids are left to vanilla.
        if (slotId < 0 || slotId >= player.field_7512.field_7761.size()) return;
        
        class_1735 slot = player.field_7512.field_7761.get(slotId);
        
        if (slot.field_7871 == player.method_31548()) return;
        if (!slot.method_7680(class_1799.field_8037)) return;
        if (slot.field_7871 instanceof class_1731) return;
        // Result and output slots are recognised only by the slot class's simple name.
        if (slot.getClass().getSimpleName().contains("Result") || slot.getClass().getSimpleName().contains("Output")) return;

        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return;

        if (!PokebeltMod.canBeStoredInBelt(stack)) return;

        class_1799 beltStack = PokebeltMod.getEquippedBelt(player);
        if (beltStack.method_7960()) return;

        // Client-side estimate of the free belt space
        List<class_1799> items = PokebeltMod.getBeltItems(beltStack);
        int maxSlots = PokebeltMod.getAbsoluteMaxSlots(beltStack);
        SyncBeltDisplayPayload cached = PokebeltRenderer.beltDataCache.get(player.method_5667());
        // The cached limit, when present, replaces the local one; without it the limit is computed
        // for this belt and player.
        if (cached != null) maxSlots = cached.maxSlots();
        else maxSlots = PokebeltMod.getMaxSlots(beltStack, player);

        boolean hasSpace = false;
        for (class_1799 s : items) {
            if (class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) {
                hasSpace = true;
                break;
            }
        }
        // Example: with a limit of 4, three stored items always leave room; with four, only a
        // matching stack below its maximum, such as 10 of 16, counts.
        if (!hasSpace && items.size() < maxSlots) hasSpace = true;

        if (!hasSpace) return;

        // Let the server move the stack into the belt
        ClientPlayNetworking.send(new BeltActionPayload(3, slotId));
        // Cancelling stops the vanilla quick move, so the stack is not also moved locally.
        ci.cancel();
    }
}
