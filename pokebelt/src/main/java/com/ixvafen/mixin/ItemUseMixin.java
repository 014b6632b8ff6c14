/*
 * Takes over right-click on the client when a belt is equipped. In belt mode it throws the
 * selected ball, or with sneaking sends belt action 1 for that slot, unless the crosshair is on an
 * interactive non-machine block. With belt mode off, a sneaking right-click holding a ball-like
 * item sends belt action 0. All paths share one 500 ms cooldown and swing the main hand when a
 * packet goes out.
 */
package com.ixvafen.mixin;

import com.ixvafen.PokebeltClient;
import com.ixvafen.PokebeltMod;
import com.ixvafen.network.BeltActionPayload;
import com.ixvafen.network.ThrowBallPayload;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.slot.SlotEntryReference;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ItemUseMixin {


    /**
     * Time in milliseconds of the last packet sent, shared by the throw, sneak and put-back paths.
     */
    private long lastThrowTime = 0;

    @Inject(method = "doItemUse", at = @At("HEAD"), cancellable = true)
    private void interceptRightClick(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Without a player or world, vanilla handling continues untouched.
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Check if Belt is actually equipped
        boolean hasBelt = false;
        // A null capability leaves hasBelt false, so vanilla handles the click.
        AccessoriesCapability capability = AccessoriesCapability.get(client.field_1724);
        if (capability != null) {
            for (SlotEntryReference entry : capability.getAllEquipped()) {
                if (entry.stack().method_31574(PokebeltMod.POKEBELT)) {
                    hasBelt = true;
                    break;
                }
            }
        }

        if (!hasBelt) return;

        boolean isSneaking = client.field_1724.method_5715();
        long currentTime = System.currentTimeMillis();

        if (PokebeltClient.isBeltModeActive) {

            // --- Allow interaction with blocks, except machines ---
            if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1332) {
                // The cast holds because the hit type was just checked to be a block hit.
                class_3965 blockHit = (class_3965) client.field_1765;
                class_2680 state = client.field_1687.method_8320(blockHit.method_17777());
                class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
                // The block's registry id path is lowercased so the substring checks match
                // regardless of case.
                String path = id.method_12832().toLowerCase();

                // Machine checks: fossil, tank, restoration, machine
                boolean isMachine = path.contains("fossil") ||
                        path.contains("tank") ||
                        path.contains("restoration") ||
                        path.contains("machine");

                // If it's an Interactable (block entity, door, table...) AND NOT a Machine -> Allow Vanilla
                // If it IS a machine -> Intercept (Cancel Vanilla) to throw ball instead
                if (!isMachine && (state.method_31709() || path.contains("door") || path.contains("gate") || path.contains("bed") || path.contains("table") || path.contains("crafting"))) {
                    // Returning without cancelling lets vanilla use the block; machine blocks fall
                    // through to be intercepted.
                    return;
                }
            }

            // Intercept and THROW
            ci.cancel();

            // Vanilla use is already cancelled, so a click inside the cooldown does nothing at
            // all. Example: after a send at 1000 ms, a click at 1500 ms is dropped because 500 is
            // not greater than 500, while 1501 ms goes through.
            if (currentTime - lastThrowTime > 500) {
                if (isSneaking) {
                    ClientPlayNetworking.send(new BeltActionPayload(1, PokebeltClient.selectedSlot));
                } else {
                    // THROW
                    ClientPlayNetworking.send(new ThrowBallPayload(PokebeltClient.selectedSlot));
                    client.field_1724.method_6104(class_1268.field_5808);
                }
                lastThrowTime = currentTime;
            }

        } else {
            // LOGIC FOR PUTTING BACK: Belt Mode is OFF

            // Let vanilla handle entity interaction
            if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1331) {
                // Entity targets are left to vanilla, sneaking or not.
                return;
            }

            if (isSneaking && !client.field_1724.method_6047().method_7960()) {
                class_2960 id = class_7923.field_41178.method_10221(client.field_1724.method_6047().method_7909());
                // Only the item's registry id path is tested: it must contain "ball" or equal
                // "pokemon".
                String path = id.method_12832();

                // Check for "ball" or "pokemon" items
                if (path.contains("ball") || path.equals("pokemon")) {

                    // Only the packet and swing are rate-limited; the cancel below runs on every
                    // matching click.
                    if (currentTime - lastThrowTime > 500) {
                        ClientPlayNetworking.send(new BeltActionPayload(0, 0));

                        client.field_1724.method_6104(class_1268.field_5808);
                        lastThrowTime = currentTime;
                    }

                    // Consume our custom interaction
                    ci.cancel();
                }
            }
        }
    }
}
