/*
 * Client-only hook at the start of class_312's onMouseScroll. While
 * PokebeltClient.isBeltModeActive is set and class_310's field_1755 is null, the vertical amount
 * goes to PokebeltClient.onScroll and the original method is cancelled. Otherwise scrolling runs
 * unchanged.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseMixin {

    // In belt mode the wheel picks the ball instead of scrolling the hotbar
    @Inject(method = "onMouseScroll", at = @At("HEAD"), cancellable = true)
    private void scrollBelt(long window, double horizontal, double vertical, CallbackInfo ci) {
        if (PokebeltClient.isBeltModeActive && class_310.method_1551().field_1755 == null) {
            PokebeltClient.onScroll(vertical);
            ci.cancel();
        }
    }
}
