package com.ixvafen.mixin;

import com.ixvafen.PokebeltClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class PlayerEntityRendererMixin {

    // Target the method that decides the visual pose of the arm
    @Inject(method = "getArmPose", at = @At("HEAD"), cancellable = true)
    private static void forceItemArmPose(class_742 player, class_1268 hand, CallbackInfoReturnable<class_572.class_573> cir) {
        // Check if this is the main player, the main hand, and our Belt Mode is ON
        if (PokebeltClient.isBeltModeActive &&
                player == class_310.method_1551().field_1724 &&
                hand == class_1268.field_5808) {

            class_1799 selectedBall = PokebeltClient.getSelectedBall(player);

            // If we have a ball in the selected slot, force the item pose
            if (selectedBall != null && !selectedBall.method_7960()) {
                // Setting the return value skips the vanilla pose logic for this hand. Without a
                // ball, the pose is computed normally.
                cir.setReturnValue(class_572.class_573.field_3410);
            }
        }
    }
}
