/*
 * Stops Shiny Charm stacks from being dropped while the player's health is at or below zero,
 * adding their count to a per-player tally in SAVED_SHINY_CHARMS instead.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltMod;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Player (not LivingEntity)
@Mixin(class_1657.class)
public abstract class ShinyCharmPlayerMixin {

    @Inject(
            // dropItem(ItemStack, boolean, boolean)
            method = "dropItem(Lnet/minecraft/item/ItemStack;ZZ)Lnet/minecraft/entity/ItemEntity;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void preventShinyCharmDropOnDeath(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        class_1657 player = (class_1657)(Object)this;

        // Capture the Shiny Charm on death and store it for respawn
        if (player.method_6032() <= 0 && !stack.method_7960() && stack.method_31574(PokebeltMod.SHINY_CHARM)) {
            // Counts accumulate: 1 already saved plus a dropped stack of 2 stores 3.
            int existing = PokebeltMod.SAVED_SHINY_CHARMS.getOrDefault(player.method_5667(), 0);
            PokebeltMod.SAVED_SHINY_CHARMS.put(player.method_5667(), existing + stack.method_7947());
            // Returning null cancels the drop, so no item entity is spawned for the charm.
            cir.setReturnValue(null);
        }
    }
}
