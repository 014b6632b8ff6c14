/*
 * Overrides the living-entity main-hand getter for players. On the client, the local player in
 * belt mode reports the selected belt ball. On the server, when the inventory stack checked here
 * is empty and any frame on the current call stack has a class name containing "raid", a belt item
 * is returned instead and recorded in SPOOF_TRACKER for that player.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltClient;
import com.ixvafen.PokebeltMod;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class) // LivingEntity
public class PlayerEntityMixin {

    @Inject(method = "getMainHandStack", at = @At("HEAD"), cancellable = true)
    private void interceptMainHand(CallbackInfoReturnable<class_1799> cir) {
        // The target is shared by all living entities, so non-players keep the vanilla result.
        if (!((Object)this instanceof class_1657)) return;

        class_1657 player = (class_1657) (Object) this;

        // --- CLIENT LOGIC (Render Ball) ---
        if (player.method_37908().method_8608()) {
            if (PokebeltClient.isBeltModeActive && player == class_310.method_1551().field_1724) {
                class_1799 selectedBall = PokebeltClient.getSelectedBall(player);
                if (selectedBall != null && !selectedBall.method_7960()) {
                    cir.setReturnValue(selectedBall);
                    return;
                }
            }
            // Client-side calls never reach the server branch, whether or not a ball was
            // substituted.
            return;
        }

        // --- SERVER LOGIC (Generic Interception) ---
        if (!(player instanceof class_3222 serverPlayer)) return;

        if (!serverPlayer.method_31548().method_7391().method_7960()) return;

        // The whole stack trace is walked on every server call that gets this far.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        boolean isRaidRequest = false;
        for (StackTraceElement element : stackTrace) {
            if (element.getClassName().toLowerCase().contains("raid")) {
                isRaidRequest = true;
                break;
            }
        }

        if (isRaidRequest) {
            class_1799 beltStack = PokebeltMod.getEquippedBelt(serverPlayer);
            if (!beltStack.method_7960()) {
                List<class_1799> items = PokebeltMod.getBeltItems(beltStack);
                if (!items.isEmpty()) {
                    int rawSlot = PokebeltMod.PLAYER_SELECTED_SLOTS.getOrDefault(serverPlayer.method_5667(), 0);
                    // Wraps the stored slot into range, negatives included: with 3 items, -1
                    // becomes 2 and 4 becomes 1.
                    int beltSlot = ((rawSlot % items.size()) + items.size()) % items.size();
                    class_1799 spoofedItem = items.get(beltSlot).method_7972();

                    // Records the belt, slot and returned stack keyed by the player's id.
                    PokebeltMod.SPOOF_TRACKER.put(serverPlayer.method_5667(),
                            new PokebeltMod.TrackedSpoof(beltStack, beltSlot, spoofedItem));

                    cir.setReturnValue(spoofedItem);
                }
            }
        }
    }
}
