/*
 * A screen for dragging the belt HUD to a new position. Every handler computes the same anchor:
 * horizontally midway between the hotbar's right edge and the screen edge, 42 above the bottom,
 * plus the beltOffsetX/beltOffsetY values from PokebeltConfig. A left press inside the drag handle
 * starts a drag and records where inside the handle it was grabbed. Dragging rewrites the offsets
 * in the config, and both the release and closing the screen call PokebeltConfig.save(). Pressing
 * R zeroes the offsets.
 */
package com.ixvafen.client.gui;

import com.ixvafen.PokebeltClient;
import com.ixvafen.config.PokebeltConfig;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class PokebeltEditScreen extends class_437 {
    /**
     * Set by a left press inside the handle and cleared by a left release in method_25406.
     */
    private boolean isDragging = false;
    /**
     * The cursor's position relative to the anchor at the moment of the press, so the handle keeps
     * the same grab point instead of snapping its center to the cursor.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    /**
     * Eased every frame toward 42 while dragging and 46 otherwise, so the handle visibly shrinks
     * while it is held.
     */
    private float currentBoxSize = 46f;
    private static final class_2960 DRAG_TEX = class_2960.method_60655("modid", "textures/gui/drag_handle.png");

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No background, so the world stays visible
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_R) {
            // Offset 0,0 puts the anchor back at its default spot. The change stays in memory
            // until a later save in method_25406 or method_25419.
            PokebeltConfig.get().beltOffsetX = 0;
            PokebeltConfig.get().beltOffsetY = 0;
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public PokebeltEditScreen() {
        super(class_2561.method_43470("Edit Pokebelt Position"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Keep the HUD fully visible while editing
        PokebeltClient.idleTicks = 0;
        PokebeltClient.currentAlpha = 1.0f;
        PokebeltClient.prevCurrentAlpha = 1.0f;
        PokebeltClient.renderHud(context, this.field_22787.method_60646());

        int screenWidth = this.field_22787.method_22683().method_4486();
        int screenHeight = this.field_22787.method_22683().method_4502();

        // Example: with screenWidth 480 and screenHeight 270, hotbarRightEdge is 331, defaultCx is
        // 331 + 149/2 = 405, and defaultCy is 228.
        int hotbarRightEdge = screenWidth / 2 + 91;
        int defaultCx = hotbarRightEdge + (screenWidth - hotbarRightEdge) / 2;
        int defaultCy = screenHeight - 42;

        int cx = defaultCx + PokebeltConfig.get().beltOffsetX;
        int cy = defaultCy + PokebeltConfig.get().beltOffsetY;

        float targetBoxSize = isDragging ? 42.0f : 46.0f;
        // Each frame closes 40% of the remaining gap. Going from 46 toward 42 this gives 44.4,
        // then 43.44, and so on, so the speed depends on the frame rate.
        currentBoxSize += (targetBoxSize - currentBoxSize) * 0.4f;
        
        // 36 pixels is scale 1. The slider's range of 18 to 64 gives a scale from 0.5 to about
        // 1.78.
        float hudScale = PokebeltConfig.get().hudSizePixels / 36.0f;
        
        // Drag handle size eases toward the target (smaller while dragging)
        int boxW = (int) (currentBoxSize);
        int boxH = (int) (currentBoxSize);
        int boxX = cx - (boxW / 2);
        int boxY = cy - (boxH / 2);
        
        context.method_51448().method_22903();
        // Translating to the anchor, scaling, then translating back makes the scale pivot around
        // (cx, cy). The handle therefore stays centered on the anchor at any HUD size.
        context.method_51448().method_46416(cx, cy, -500);
        context.method_51448().method_22905(hudScale, hudScale, 1.0f);
        context.method_51448().method_46416(-cx, -cy, 0);
        RenderSystem.enableBlend();
        
        // Render the generic drag handle anchored exactly centrally
        context.method_25290(DRAG_TEX, boxX, boxY, 0.0f, 0.0f, boxW, boxH, boxW, boxH);
        // Popping the matrix here keeps the scaling from affecting the instruction text drawn
        // afterwards.
        context.method_51448().method_22909();

        context.method_25300(this.field_22793, "Drag to move", screenWidth / 2, 20, 0xFFFFFF);
        context.method_25300(this.field_22793, "R-Reset position    ESC-Save changes", screenWidth / 2, 35, 0xFFFF55);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            int screenWidth = this.field_22787.method_22683().method_4486();
            int screenHeight = this.field_22787.method_22683().method_4502();

            int hotbarRightEdge = screenWidth / 2 + 91;
            int defaultCx = hotbarRightEdge + (screenWidth - hotbarRightEdge) / 2;
            int defaultCy = screenHeight - 42;

            int cx = defaultCx + PokebeltConfig.get().beltOffsetX;
            int cy = defaultCy + PokebeltConfig.get().beltOffsetY;

            float hudScale = PokebeltConfig.get().hudSizePixels / 36.0f;
            // Render scales the box through the matrix, so the hit box multiplies by hudScale
            // itself to match the drawn size. For example, hudSizePixels 18 gives scale 0.5 and a
            // 23-wide box from cx-11 to cx+12.
            int boxW = (int) (currentBoxSize * hudScale);
            int boxH = (int) (currentBoxSize * hudScale);
            int boxX = cx - (boxW / 2);
            int boxY = cy - (boxH / 2);

            // Both edges are inclusive.
            if (mouseX >= boxX && mouseX <= boxX + boxW && mouseY >= boxY && mouseY <= boxY + boxH) {
                isDragging = true;
                dragOffsetX = (int) mouseX - cx;
                dragOffsetY = (int) mouseY - cy;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDragging) {
            int screenWidth = this.field_22787.method_22683().method_4486();
            int screenHeight = this.field_22787.method_22683().method_4502();
            int hotbarRightEdge = screenWidth / 2 + 91;
            int defaultCx = hotbarRightEdge + (screenWidth - hotbarRightEdge) / 2;
            int defaultCy = screenHeight - 42;

            // Subtracting the grab offset keeps the grabbed point under the cursor. Storing the
            // result relative to the default anchor means the offsets follow the anchor when the
            // window size changes. Example: defaultCx 405, mouseX 420 and dragOffsetX 5 give
            // beltOffsetX 10.
            int newCx = (int) mouseX - dragOffsetX;
            int newCy = (int) mouseY - dragOffsetY;

            PokebeltConfig.get().beltOffsetX = newCx - defaultCx;
            PokebeltConfig.get().beltOffsetY = newCy - defaultCy;
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && isDragging) {
            isDragging = false;
            // Each completed drag is saved right away, not only when the screen closes.
            PokebeltConfig.save();
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        // Saves before the parent close logic runs, so offsets that were reset with R are saved as
        // well.
        PokebeltConfig.save();
        super.method_25419();
    }
}
