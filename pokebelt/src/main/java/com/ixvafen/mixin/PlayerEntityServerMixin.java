/*
 * Server-only override of the main-hand getter for players, used when one of the first 35 stack
 * frames comes from a class whose name contains raid, fossil, tank or restoration. A stack already
 * recorded in SPOOF_TRACKER for the player wins; otherwise the selected belt item is picked,
 * recorded and returned. Unlike PlayerEntityMixin, no empty-inventory check is made first.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltMod;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class) // LivingEntity
public class PlayerEntityServerMixin {

    @Inject(method = "getMainHandStack", at = @At("HEAD"), cancellable = true)
    private void interceptMainHandServer(CallbackInfoReturnable<class_1799> cir) {
        if (!((Object)this instanceof class_1657)) return;

        class_1657 player = (class_1657) (Object) this;

        if (player.method_37908().method_8608()) return;
        if (!(player instanceof class_3222 serverPlayer)) return;

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        boolean isPhantomRequest = false;
        // Capping at 35 frames bounds the scan; a matching class deeper in the stack is not
        // detected.
        int limit = Math.min(35, stackTrace.length);

        for (int i = 0; i < limit; i++) {
            String className = stackTrace[i].getClassName().toLowerCase();
            if (className.contains("raid") || className.contains("fossil") || className.contains("tank") || className.contains("restoration")) {
                isPhantomRequest = true;
                break;
            }
        }

        if (isPhantomRequest) {
            PokebeltMod.TrackedSpoof cached = PokebeltMod.SPOOF_TRACKER.get(serverPlayer.method_5667());

            if (cached != null) {
                // Once an entry exists, this method returns it without reading the belt again,
                // even if the belt has changed since.
                cir.setReturnValue(cached.spoofedStack);
                return;
            }

            // Fallback (Safety)
            class_1799 beltStack = PokebeltMod.getEquippedBelt(serverPlayer);
            if (!beltStack.method_7960()) {
                List<class_1799> items = PokebeltMod.getBeltItems(beltStack);
                if (!items.isEmpty()) {
                    int rawSlot = PokebeltMod.PLAYER_SELECTED_SLOTS.getOrDefault(serverPlayer.method_5667(), 0);
                    // Same wrap as in PlayerEntityMixin: a stored 5 with 3 items selects index 2.
                    int beltSlot = ((rawSlot % items.size()) + items.size()) % items.size();
                    class_1799 spoofedItem = items.get(beltSlot).method_7972();
                    PokebeltMod.SPOOF_TRACKER.put(serverPlayer.method_5667(), new PokebeltMod.TrackedSpoof(beltStack, beltSlot, spoofedItem));
                    cir.setReturnValue(spoofedItem);
                }
            }
        }
    }
}
