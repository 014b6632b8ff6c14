// Stand-in for Minecraft's RecipeSerializer (net.minecraft.recipe.RecipeSerializer, intermediary class_1865): reads a recipe from its JSON file.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
    T read(JsonObject json);
}
