/*
 * Registers the two belt upgrade recipe serializers in class_7923.field_41189 under the "modid"
 * namespace. This happens while the static fields initialize. Each class_1866 builds its recipe
 * from the crafting category through the constructor reference. The method_8119 of each upgrade
 * recipe returns its field here.
 */
package com.ixvafen.recipe;

import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class PokebeltRecipes {

    public static final class_1865<BeltUpgradeRecipe> BELT_UPGRADE_SERIALIZER =
            class_2378.method_10230(class_7923.field_41189, class_2960.method_60655("modid", "belt_upgrade"),
                    new class_1866<>(BeltUpgradeRecipe::new));

    public static final class_1865<BeltTierUpgradeRecipe> BELT_TIER_UPGRADE_SERIALIZER =
            class_2378.method_10230(class_7923.field_41189, class_2960.method_60655("modid", "belt_tier_upgrade"),
                    new class_1866<>(BeltTierUpgradeRecipe::new));

    /**
     * Only logs, but calling it loads the class, which runs the static initializers and so
     * performs the registration; before that first use, the serializers are not registered.
     */
    public static void register() {
        // Сериализаторы регистрируются при инициализации статических полей класса
        System.out.println("Pokebelt Mod: Регистрация кастомных рецептов...");
    }
}
