// Stand-in for Minecraft's SpecialRecipeSerializer (net.minecraft.recipe.SpecialRecipeSerializer, intermediary class_1866): a recipe made by its factory from the file's category.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_1866<T extends class_1852> implements class_1865<T> {
    private final class_7709<T> factory;

    public class_1866(class_7709<T> factory) {
        this.factory = factory;
    }

    @Override
    public T read(JsonObject json) {
        return factory.create(class_7710.byName(json.has("category") ? json.get("category").getAsString() : "misc"));
    }

    @FunctionalInterface
    public interface class_7709<T extends class_1852> {
        T create(class_7710 category);
    }
}
