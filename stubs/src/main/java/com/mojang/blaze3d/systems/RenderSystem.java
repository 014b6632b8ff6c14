// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d.systems.RenderSystem): accepts the calls, draws nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void clear(int mask, boolean getError) {
    }
}
