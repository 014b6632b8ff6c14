// Stand-in for Minecraft's SpecialCraftingRecipe (net.minecraft.recipe.SpecialCraftingRecipe, intermediary class_1852).
package net.minecraft;

public abstract class class_1852 implements class_1860<class_9694> {
    /**
     * The category is dropped here, while vanilla keeps it for its getter.
     */
    public class_1852(class_7710 category) {
    }
}
