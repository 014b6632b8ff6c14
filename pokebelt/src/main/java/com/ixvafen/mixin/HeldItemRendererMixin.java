/*
 * Makes the first-person held-item renderer treat the selected belt ball as the main-hand item
 * while belt mode is on, and restarts the main-hand equip animation once when requested.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_746;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public class HeldItemRendererMixin {

    @Shadow private float field_4043;

    @Redirect(
            method = "updateHeldItems",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/network/ClientPlayerEntity;getMainHandStack()Lnet/minecraft/item/ItemStack;")
    )
    private class_1799 redirectMainHandUpdate(class_746 player) {
        if (PokebeltClient.isBeltModeActive) {
            class_1799 ball = PokebeltClient.getSelectedBall(player);
            // A null or empty selection falls through to the real main-hand stack, so belt mode
            // never leaves the hand blank here.
            if (ball != null && !ball.method_7960()) {
                return ball;
            }
        }
        return player.method_6047();
    }

    @Inject(
            method = "updateHeldItems",
            at = @At("TAIL")
    )
    private void forceEquipAnimation(CallbackInfo ci) {
        // Restart the main hand equip animation when requested
        if (PokebeltClient.triggerEquipAnimation) {
            this.field_4043 = 0.0f;
            // Clearing the flag limits the restart to one update; left set, the animation would
            // reset on every update.
            PokebeltClient.triggerEquipAnimation = false;
        }
    }
}
