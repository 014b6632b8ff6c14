/*
 * Boots the mod through Host and checks that the boot left its registrations and merged bytecode
 * in place. It looks up item ids and component ids in three registries and checks payload codecs
 * in both Fabric payload tables. It also scans each listed target class for a handler method
 * merged into it. Every lookup passes its id as the assertion message, so a failure names the
 * missing entry.
 */
package com.ixvafen;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvafen.network.*;
import java.lang.reflect.Method;
import java.util.Arrays;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

// Issue 2: the mod boots through the loader stand-in with its mixins applied by the agent
class BootTest {

    @Test
    void bootRegistersItemsSerializersComponentsPayloadsAndAppliesMixins() throws Exception {
        // Each check below reads state that exists only after booting, so this call comes first.
        Host.boot();
        for (String id : new String[] {"modid:pokebelt", "modid:shiny_charm", "modid:guide"}) {
            // method_60654 takes the whole "modid:..." string, while the loop at 27 uses
            // method_60655 with namespace and path passed separately.
            assertNotNull(class_7923.field_41178.method_10223(class_2960.method_60654(id)), id);
        }
        for (String id : new String[] {"modid:belt_upgrade", "modid:belt_tier_upgrade", "modid:pokebelt_dye"}) {
            assertNotNull(class_7923.field_41189.method_10223(class_2960.method_60654(id)), id);
        }
        for (String id : new String[] {"upgrade_count", "catch_bonus", "caught_count", "device_slot"}) {
            assertNotNull(class_7923.field_49658.method_10223(class_2960.method_60655("modid", id)), id);
        }
        for (class_8710.class_9154<?> id : Arrays.asList(ThrowBallPayload.ID, BeltActionPayload.ID, OpenBeltUiPayload.ID, SyncActiveSlotPayload.ID)) {
            assertNotNull(PayloadTypeRegistry.playC2S().codec(id), id.toString());
            // The null check makes sure each of these four payloads is registered for the
            // client-to-server direction only, and not in the server-to-client table as well.
            assertNull(PayloadTypeRegistry.playS2C().codec(id), id.toString());
        }
        for (class_8710.class_9154<?> id : Arrays.asList(CatchNotificationPayload.ID, SyncBeltDisplayPayload.ID)) {
            // For these two, only the server-to-client registration is checked; the reverse table
            // is not asserted.
            assertNotNull(PayloadTypeRegistry.playS2C().codec(id), id.toString());
        }

        // every mixin's handler was merged into its target class
        String[][] applied = {
                {"net.minecraft.class_1542", "interceptPickup"}, {"net.minecraft.class_1703", "interceptInsertItem"},
                {"net.minecraft.class_1309", "interceptMainHandServer"}, {"net.minecraft.class_1309", "interceptMainHand"},
                {"net.minecraft.class_1657", "preventShinyCharmDropOnDeath"}, {"net.minecraft.class_636", "interceptShiftClick"},
                {"net.minecraft.class_759", "forceEquipAnimation"}, {"net.minecraft.class_759", "redirectMainHandUpdate"},
                {"net.minecraft.class_310", "interceptRightClick"}, {"net.minecraft.class_312", "scrollBelt"},
                {"net.minecraft.class_1007", "forceItemArmPose"}, {"net.minecraft.class_329", "renderPokebeltHud"},
                {"net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase", "interceptMergeItemStack"},
                {"com.tiviacz.travelersbackpack.inventory.menu.BackpackBaseMenu", "interceptInsertItemTB"}};
        for (String[] target : applied) {
            // Class.forName throws if a target cannot be loaded, which fails the test before the
            // assertion runs. getDeclaredMethods sees only methods declared on that exact class,
            // so the handler must be merged there and not into a superclass.
            Method[] methods = Class.forName(target[0]).getDeclaredMethods();
            // A merged handler is recognised by a method name containing '$' together with the
            // handler's name, so a plain method of the same name does not count.
            assertTrue(Arrays.stream(methods).anyMatch(m -> m.getName().contains("$") && m.getName().contains(target[1])),
                    "no mixin handler in " + target[0]);
        }
    }
}
