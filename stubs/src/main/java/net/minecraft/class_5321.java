// Stand-in for Minecraft's RegistryKey (net.minecraft.registry.RegistryKey, intermediary class_5321).
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    class_5321(class_2960 value) { this.value = value; }

    /**
     * Gives the id alone. Vanilla's form is ResourceKey[registry / value].
     */
    @Override
    public String toString() { return value.toString(); }
}
