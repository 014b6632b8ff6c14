/*
 * Draws the belt HUD after the vanilla HUD, pushed back in depth while an unminimised Cobblemon
 * battle is showing and pulled forward otherwise.
 */
package com.ixvafen.mixin;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.ixvafen.PokebeltClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class PokebeltHudMixin {

    @Inject(method = "render", at = @At("TAIL"), order = 500)
    private void renderPokebeltHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {

        // This push pairs with the pop at the end, so the depth shift does not leak into later
        // drawing.
        context.method_51448().method_22903();

        boolean isBattleMenuOpen = false;

        // Any exception from the battle lookup leaves the flag false, so the HUD is drawn in
        // front.
        try {
            ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
            if (battle != null && !battle.getMinimised()) {
                isBattleMenuOpen = true;
            }
        } catch (Exception e) {
            // Ignore
        }

        // If battle is open, draw behind it at -600
        if (isBattleMenuOpen) {
            context.method_51448().method_46416(0.0F, 0.0F, -600.0F);
        } else {
            // Otherwise draw in front at 400
            context.method_51448().method_46416(0.0F, 0.0F, 400.0F);
        }

        // Rendering happens inside the translated matrix, so the chosen depth applies to the whole
        // HUD.
        PokebeltClient.renderHud(context, tickCounter);

        context.method_51448().method_22909();
    }
}
