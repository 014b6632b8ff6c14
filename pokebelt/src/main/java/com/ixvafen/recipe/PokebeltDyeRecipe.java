/*
 * Recolors a Pokebelt with dyes placed anywhere in the grid. By default the overlay color is dyed;
 * the base color is dyed instead when a leather-like item is also present. matches requires
 * exactly one belt and at least one dye, and rejects any other item that isLeather does not
 * accept. craft scans the grid again and blends the dyes with the stored color in the belt's
 * custom data. It writes the result to BaseColor or OverlayColor, the same keys the tier upgrade
 * sets, and marks that part as dyed.
 */
package com.ixvafen.recipe;

import com.ixvafen.PokebeltMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9694;

public class PokebeltDyeRecipe extends class_1852 {
    public PokebeltDyeRecipe(class_7710 category) {
        super(category);
    }

    @Override
    public boolean matches(class_9694 input, class_1937 world) {
        boolean hasBelt = false;
        int dyeCount = 0;

        // Every slot is scanned regardless of position, so placement does not matter.
        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (!stack.method_7960()) {
                if (stack.method_31574(PokebeltMod.POKEBELT)) {
                    if (hasBelt) return false; // Уже есть пояс
                    hasBelt = true;
                } else if (stack.method_7909() instanceof class_1769) {
                    dyeCount++;
                } else if (!isLeather(stack)) {
                    return false; // Неподдерживаемый предмет
                }
            }
        }

        return hasBelt && dyeCount > 0;
    }

    @Override
    public class_1799 craft(class_9694 input, class_7225.class_7874 registries) {
        class_1799 belt = class_1799.field_8037;
        List<class_1769> dyes = new ArrayList<>();
        boolean isBaseDyeing = false;

        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (!stack.method_7960()) {
                if (stack.method_31574(PokebeltMod.POKEBELT)) {
                    // The copy's count is set to 1 so the result is a single belt even if the grid
                    // stack held more.
                    belt = stack.method_7972();
                    belt.method_7939(1);
                } else if (stack.method_7909() instanceof class_1769 d) {
                    dyes.add(d);
                } else if (isLeather(stack)) {
                    isBaseDyeing = true; // Кожа определяет, что красим основу
                }
            }
        }

        if (belt.method_7960() || dyes.isEmpty()) return class_1799.field_8037;

        class_9279 customData = belt.method_57824(class_9334.field_49628);
        class_2487 nbt = customData != null ? customData.method_57461() : new class_2487();

        // These defaults never feed the blend. A stored color is mixed in only when its key exists
        // and its dyed flag is set; otherwise -1 makes blendColors start from the dyes alone.
        int baseColor = 0xFFFFFF;
        int overlayColor = 0xFF6B50;
        boolean hasCustomBase = nbt.method_10545("BaseColor");
        boolean hasCustomOverlay = nbt.method_10545("OverlayColor");
        if (hasCustomBase) {
            baseColor = nbt.method_10550("BaseColor");
        }
        if (hasCustomOverlay) {
            overlayColor = nbt.method_10550("OverlayColor");
        }

        if (isBaseDyeing) {
            boolean isBaseDyed = nbt.method_10577("is_base_dyed");
            // A BaseColor written by the tier upgrade is ignored on the first base dyeing because
            // is_base_dyed is still false; from then on each dyeing mixes with the previous
            // result.
            baseColor = blendColors(dyes, hasCustomBase && isBaseDyed ? baseColor : -1);
            nbt.method_10569("BaseColor", baseColor);
            nbt.method_10556("is_base_dyed", true);
        } else {
            boolean isOverlayDyed = nbt.method_10577("is_overlay_dyed");
            overlayColor = blendColors(dyes, hasCustomOverlay && isOverlayDyed ? overlayColor : -1);
            nbt.method_10569("OverlayColor", overlayColor);
            nbt.method_10556("is_overlay_dyed", true);
        }

        belt.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        belt.method_57381(class_9334.field_49644);

        return belt;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid with at least two slots fits, enough for a belt and one dye.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return PokebeltMod.POKEBELT_DYE_SERIALIZER;
    }

    private boolean isLeather(class_1799 stack) {
        if (stack.method_31574(class_1802.field_8745)) {
            return true;
        }
        // Other items count as leather when their registry path contains "leather", in any letter
        // case.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id.method_12832().toLowerCase();
        return path.contains("leather");
    }

    /**
     * Averages each channel over the existing color (unless it is -1) and every dye. It then
     * rescales so the brightest averaged channel equals the mean of each input's brightest
     * channel, which keeps mixes from darkening.
     */
    private int blendColors(List<class_1769> dyes, int existingColor) {
        int[] rgb = new int[3];
        int maxColor = 0;
        int colorCount = 0;

        if (existingColor != -1) {
            int r = (existingColor >> 16) & 0xFF;
            int g = (existingColor >> 8) & 0xFF;
            int b = existingColor & 0xFF;
            maxColor += Math.max(r, Math.max(g, b));
            rgb[0] += r;
            rgb[1] += g;
            rgb[2] += b;
            colorCount++;
        }

        for (class_1769 dye : dyes) {
            int c = dye.method_7802().method_7787();
            // The dye color field_7963 is blended as 0x333333 instead of its own color value.
            if (dye.method_7802() == class_1767.field_7963) {
                c = 0x333333;
            }
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            maxColor += Math.max(r, Math.max(g, b));
            rgb[0] += r;
            rgb[1] += g;
            rgb[2] += b;
            colorCount++;
        }

        // With no existing color and no dyes there is nothing to average, so white is returned.
        if (colorCount == 0) return 0xFFFFFF;

        int avgR = rgb[0] / colorCount;
        int avgG = rgb[1] / colorCount;
        int avgB = rgb[2] / colorCount;
        // Blending 0xFF0000 with a 0x0000FF dye gives averages r=127, g=0, b=127 and avgMax=255.
        // Scaling by 255/127 lifts r and b to 255, so the result is 0xFF00FF.
        float avgMax = (float) maxColor / colorCount;

        float maxOfAvg = Math.max(avgR, Math.max(avgG, avgB));
        // An all-black average would divide by zero, so it is returned unscaled as 0x000000.
        if (maxOfAvg > 0) {
            avgR = (int) (avgR * avgMax / maxOfAvg);
            avgG = (int) (avgG * avgMax / maxOfAvg);
            avgB = (int) (avgB * avgMax / maxOfAvg);
        }

        return (avgR << 16) | (avgG << 8) | avgB;
    }
}
