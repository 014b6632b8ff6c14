/*
 * Routes item pickups on the server into the equipped belt first, falling back to normal pickup
 * when the belt does not take the item.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltMod;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    @Shadow private int field_7202;

    @Inject(method = "onPlayerCollision", at = @At("HEAD"), cancellable = true)
    private void interceptPickup(class_1657 player, CallbackInfo ci) {
        // While the shadowed counter is positive, the collision is left untouched.
        if (this.field_7202 > 0) return;

        if (!player.method_37908().method_8608() && player instanceof class_3222 serverPlayer) {
            class_1542 itemEntity = (class_1542) (Object) this;

            boolean absorbed = PokebeltMod.tryPickupToBelt(serverPlayer, itemEntity);

            // Only a successful absorb cancels; otherwise vanilla pickup runs as usual.
            if (absorbed) {
                ci.cancel();
            }
        }
    }
}
