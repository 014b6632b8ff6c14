// Stand-in for Minecraft's CraftingRecipeCategory (net.minecraft.recipe.book.CraftingRecipeCategory, intermediary class_7710).
package net.minecraft;

public enum class_7710 {
    field_40251("building"),
    field_40252("redstone"),
    field_40250("equipment"),
    field_40249("misc");

    private final String name;

    class_7710(String name) {
        this.name = name;
    }

    public static class_7710 byName(String name) {
        for (class_7710 category : values()) if (category.name.equals(name)) return category;
        throw new IllegalArgumentException("Unknown crafting category: " + name);
    }
}
