/*
 * Upgrades a Pokebelt by one tier through a fixed 3x3 pattern with the belt in the center slot.
 * matches reads the belt's tier string from its custom data. It accepts the field_8695 and
 * great-ball pattern only on a "Base belt", and the field_8477 and ultra-ball pattern only on a
 * "Great belt". craft picks the new tier from the top-left slot alone, relying on matches having
 * already checked the whole grid. It returns a copy of the belt with a new tier, new colors and
 * cleared slot keys.
 */
package com.ixvafen.recipe;

import com.ixvafen.PokebeltMod;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9694;

public class BeltTierUpgradeRecipe extends class_1852 {
    public BeltTierUpgradeRecipe(class_7710 category) {
        super(category);
    }

    @Override
    public boolean matches(class_9694 input, class_1937 world) {
        // Only an exact 3x3 input is accepted, so indices 0-8 run row by row: 0-2 top, 3-5 middle
        // with 4 the center, 6-8 bottom.
        if (input.method_59991() != 3 || input.method_59992() != 3) return false;

        class_1799 top1 = input.method_59984(0);
        class_1799 top2 = input.method_59984(1);
        class_1799 top3 = input.method_59984(2);
        class_1799 mid1 = input.method_59984(3);
        class_1799 centerBelt = input.method_59984(4);
        class_1799 mid3 = input.method_59984(5);
        class_1799 bot1 = input.method_59984(6);
        class_1799 bot2 = input.method_59984(7);
        class_1799 bot3 = input.method_59984(8);

        // Top-middle, the bottom row and the center are shared by both upgrade paths; only the top
        // corners and the middle sides tell them apart.
        if (!top2.method_31574(class_1802.field_8276)) return false;
        if (!bot1.method_31574(class_1802.field_8745) || !bot2.method_31574(class_1802.field_8745) || !bot3.method_31574(class_1802.field_8745)) return false;

        if (!centerBelt.method_31574(PokebeltMod.POKEBELT)) return false;

        // A belt with no custom data or no belt_tier key counts as "Base belt", so a fresh belt
        // can only take the first upgrade.
        String currentTier = getBeltTier(centerBelt);

        // A Base belt with field_8695 corners and great balls matches here. The same grid on a
        // Great belt falls through to false, so a tier can neither be repeated nor skipped.
        if (top1.method_31574(class_1802.field_8695) && top3.method_31574(class_1802.field_8695)) {
            if (isGreatBall(mid1) && isGreatBall(mid3)) {
                return currentTier.equals("Base belt");
            }
        }

        if (top1.method_31574(class_1802.field_8477) && top3.method_31574(class_1802.field_8477)) {
            if (isUltraBall(mid1) && isUltraBall(mid3)) {
                return currentTier.equals("Great belt");
            }
        }

        return false;
    }

    @Override
    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        class_1799 centerBelt = input.method_59984(4).method_7972();
        class_1799 top1 = input.method_59984(0);

        String newTier;
        int baseColor;
        int overlayColor;

        // Any top-left item other than field_8695 means the Ultra path, which is only correct
        // because matches allowed just the two patterns.
        if (top1.method_31574(class_1802.field_8695)) {
            newTier = "Great belt";
            baseColor = 0x3B7BC2;
            overlayColor = 0xEE1515;
        } else {
            newTier = "Ultra belt";
            baseColor = 0x333333;
            overlayColor = 0xFBAC2D;
        }

        class_9279 nbtComponent = centerBelt.method_57824(class_9334.field_49628);
        class_2487 nbt = nbtComponent != null ? nbtComponent.method_57461() : new class_2487();

        nbt.method_10582("belt_tier", newTier);
        nbt.method_10569("BaseColor", baseColor);
        nbt.method_10569("OverlayColor", overlayColor);
        // The stored slot-limit keys are dropped so values from the previous tier do not carry
        // into the upgraded belt.
        nbt.method_10551("max_slots");
        nbt.method_10551("min_slots");

        centerBelt.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        return centerBelt;
    }

    @Override
    public boolean method_8113(int width, int height) {
        return width >= 3 && height >= 3;
    }

    @Override
    public class_1865<?> method_8119() {
        return PokebeltRecipes.BELT_TIER_UPGRADE_SERIALIZER;
    }

    private String getBeltTier(class_1799 belt) {
        class_9279 nbtComponent = belt.method_57824(class_9334.field_49628);
        if (nbtComponent != null && nbtComponent.method_57450("belt_tier")) {
            return nbtComponent.method_57461().method_10558("belt_tier");
        }
        return "Base belt";
    }

    private boolean isGreatBall(class_1799 stack) {
        // The item's toString is compared with the namespaced id text, so any item whose string
        // form equals "cobblemon:great_ball" counts.
        return stack.method_7909().toString().equals("cobblemon:great_ball");
    }

    private boolean isUltraBall(class_1799 stack) {
        return stack.method_7909().toString().equals("cobblemon:ultra_ball");
    }
}
