// Stand-in for Minecraft's RenderLayer (net.minecraft.client.render.RenderLayer, intermediary class_1921).
package net.minecraft;

public class class_1921 {
    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    /**
     * Holds only a name, no render state.
     */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull[" + texture + "]");
    }

    @Override
    public String toString() {
        return name;
    }
}
