// Stand-in for Minecraft's Formatting (net.minecraft.util.Formatting, intermediary class_124).
package net.minecraft;

public enum class_124 {
    field_1063("dark_gray"), field_1080("gray"), field_1078("blue"), field_1060("green"),
    field_1075("aqua"), field_1065("gold"), field_1054("yellow"), field_1068("white");

    private final String name;

    class_124(String name) { this.name = name; }

    /**
     * Gives the lowercase name, while Minecraft's Formatting gives the section sign and code.
     */
    @Override
    public String toString() { return name; }
}
