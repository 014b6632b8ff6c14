// Stand-in for Minecraft's Recipe (net.minecraft.recipe.Recipe, intermediary class_1860); matches/craft under their Yarn names as the mod overrides them.
package net.minecraft;

public interface class_1860<T extends class_9695> {
    boolean matches(T input, class_1937 world);

    class_1799 craft(T input, class_7225.class_7874 lookup);

    boolean method_8113(int width, int height);

    class_1865<?> method_8119();
}
