/*
 * A config list entry that holds no value and shows its label on the left and a 150-wide "Edit"
 * button on the right, which runs a supplied callback when pressed. The button is built once in
 * the constructor and moved on every render call. It is also returned as the entry's only child
 * and only narratable, so input and narration reach it.
 */
package com.ixvafen.client.gui;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public class ButtonListEntry extends AbstractConfigListEntry<Void> {
    /**
     * Created once and reused on every frame; its position only holds valid values after the
     * latest render call.
     */
    private final class_4185 buttonWidget;

    public ButtonListEntry(class_2561 fieldName, Runnable onClick) {
        super(fieldName, false);
        // The 0,0 position is a placeholder that render overwrites. The click lambda ignores the
        // button argument and just runs onClick.
        this.buttonWidget = class_4185.method_46430(class_2561.method_43470("Edit"), button -> onClick.run())
                .method_46434(0, 0, 150, 20).method_46431();
    }

    /**
     * The entry stores nothing, so there is no value and no default; all of its effect comes from
     * the callback.
     */
    @Override
    public Void getValue() { return null; }

    @Override
    public Optional<Void> getDefaultValue() { return Optional.empty(); }

    @Override
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        // Vertically center the label in the row
        int fontHeight = class_310.method_1551().field_1772.field_2000;
        // Integer division rounds down: with entryHeight 24 and a font height of 9, the label
        // starts 7 below y.
        int textY = y + (entryHeight - fontHeight) / 2;

        // Draw Label on the left
        context.method_51439(class_310.method_1551().field_1772, this.getFieldName(), x, textY, 0xAAAAAA, false);

        // Place and render the button on the right, vertically centered
        int buttonY = y + (entryHeight - 20) / 2;
        // Width and x are reset every frame so the button's right edge stays at x + entryWidth.
        // For example, x 10 and entryWidth 300 give a button x of 160.
        buttonWidget.method_25358(150);
        buttonWidget.method_46421(x + entryWidth - 150);
        buttonWidget.method_46419(buttonY);
        buttonWidget.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public List<? extends class_364> method_25396() { return Collections.singletonList(buttonWidget); }

    @Override
    public List<? extends class_6379> narratables() { return Collections.singletonList(buttonWidget); }

    @Override
    public void save() {}
}
