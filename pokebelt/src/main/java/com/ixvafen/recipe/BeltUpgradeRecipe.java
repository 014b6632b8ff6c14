/*
 * Adds one crafted slot upgrade to a Pokebelt through a fixed 3x3 pattern: set items in the top
 * and bottom rows, pokeballs accepted by PokebeltMod.isPokeball on both middle sides, and the belt
 * in the center. matches also refuses the craft once base slots plus crafted and catch bonuses
 * reach the belt's absolute maximum. craft returns a copy of the belt with UPGRADE_COUNT raised by
 * one.
 */
package com.ixvafen.recipe;

import com.ixvafen.PokebeltMod;
import com.ixvafen.component.PokebeltComponents;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;

public class BeltUpgradeRecipe extends class_1852 {
    public BeltUpgradeRecipe(class_7710 category) {
        super(category);
    }

    @Override
    public boolean matches(class_9694 input, class_1937 world) {
        // Requiring exactly 3x3 keeps indices 0-8 fixed to the row-by-row positions read below.
        if (input.method_59991() != 3 || input.method_59992() != 3) return false;

        class_1799 top1 = input.method_59984(0);
        class_1799 top2 = input.method_59984(1);
        class_1799 top3 = input.method_59984(2);
        class_1799 mid1 = input.method_59984(3);
        class_1799 belt = input.method_59984(4);
        class_1799 mid3 = input.method_59984(5);
        class_1799 bot1 = input.method_59984(6);
        class_1799 bot2 = input.method_59984(7);
        class_1799 bot3 = input.method_59984(8);

        if (!top1.method_31574(class_1802.field_8276)) return false;
        if (!top2.method_31574(class_1802.field_8695)) return false;
        if (!top3.method_31574(class_1802.field_8276)) return false;
        if (!bot1.method_31574(class_1802.field_8745)) return false;
        if (!bot2.method_31574(class_1802.field_8106)) return false;
        if (!bot3.method_31574(class_1802.field_8745)) return false;
        if (!PokebeltMod.isPokeball(mid1) || !PokebeltMod.isPokeball(mid3)) return false;
        if (!belt.method_31574(PokebeltMod.POKEBELT)) return false;

        // Проверяем текущие улучшения
        int craftBonus = belt.method_57825(PokebeltComponents.UPGRADE_COUNT, 0);
        int catchBonus = belt.method_57825(PokebeltComponents.CATCH_BONUS, 0);

        // Проверяем, что общее улучшение не превышает максимум
        int minSlots = PokebeltMod.getBaseSlots(belt);
        int maxSlots = PokebeltMod.getAbsoluteMaxSlots(belt);
        if (minSlots + craftBonus + catchBonus >= maxSlots) {
            return false;
        }

        return true;
    }

    @Override
    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        class_1799 originalBelt = input.method_59984(4);
        // The center stack is copied before its UPGRADE_COUNT is changed, so the grid's stack is
        // not altered. A missing count reads as 0, so the first craft stores 1.
        class_1799 newBelt = originalBelt.method_7972();

        int currentUpgrades = newBelt.method_57825(PokebeltComponents.UPGRADE_COUNT, 0);
        newBelt.method_57379(PokebeltComponents.UPGRADE_COUNT, currentUpgrades + 1);

        return newBelt;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Reports a fit for any grid at least 3x3, matching the size matches demands.
        return width >= 3 && height >= 3;
    }

    @Override
    public class_1865<?> method_8119() {
        return PokebeltRecipes.BELT_UPGRADE_SERIALIZER;
    }
}
