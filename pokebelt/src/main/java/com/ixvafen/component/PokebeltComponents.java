package com.ixvafen.component;

import com.mojang.serialization.Codec;

import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * Data component types kept on the belt stack. All four are registered when this class is first
 * loaded. CAUGHT_COUNT is the value the catch-rate bonus reads on the client.
 */
public class PokebeltComponents {
    // How many upgrades the Pokebelt has
    public static final class_9331<Integer> UPGRADE_COUNT = class_2378.method_10230(
            class_7923.field_49658, 
            class_2960.method_60655("modid", "upgrade_count"), 
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880()
    );

    // How many bonus slots the Pokebelt has from catching pokemon
    public static final class_9331<Integer> CATCH_BONUS = class_2378.method_10230(
            class_7923.field_49658, 
            class_2960.method_60655("modid", "catch_bonus"), 
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880()
    );

    // How many Pokemon this belt has caught
    public static final class_9331<Integer> CAUGHT_COUNT = class_2378.method_10230(
            class_7923.field_49658, 
            class_2960.method_60655("modid", "caught_count"), 
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880()
    );

    // The ItemStack of the device in the Pokebelt
    public static final class_9331<class_1799> DEVICE_SLOT = class_2378.method_10230(
            class_7923.field_49658, 
            class_2960.method_60655("modid", "device_slot"), 
            class_9331.<class_1799>method_57873().method_57881(class_1799.field_24671).method_57880()
    );

    /**
     * Call this during mod setup, before any stack reads these components. Later calls only print,
     * since the class loads once.
     */
    public static void register() {
        // Loading this class registers the static components above
        System.out.println("Pokebelt Mod: Registering custom Data Components...");
    }
}
