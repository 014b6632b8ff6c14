// Stand-in for Cloth Config's ClothConfigScreen (me.shedaniel.clothconfig2.gui.ClothConfigScreen): the built config screen.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<AbstractConfigListEntry<?>> entries;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_437 parent, class_2561 title, List<AbstractConfigListEntry<?>> entries, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.entries = entries;
        this.savingRunnable = savingRunnable;
    }

    public List<AbstractConfigListEntry<?>> entries() {
        return entries;
    }

    // nothing is saved while an int field holds a value outside its bounds
    public void save() {
        if (entries.stream().anyMatch(entry -> entry instanceof IntegerListEntry field && !field.inRange())) return;
        for (AbstractConfigListEntry<?> entry : entries) entry.save();
        savingRunnable.run();
    }

    @Override
    public List<? extends class_364> method_25396() {
        return entries;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(field_22793, field_22785.getString(), field_22789 / 2, 8, 0xFFFFFF);
        int y = 32;
        // Each entry gets a fixed 24-pixel row from y 32 down, with no scrolling, unlike Cloth
        // Config's scrolled entry list.
        for (int i = 0; i < entries.size(); i++, y += 24) {
            boolean hovered = mouseY >= y && mouseY < y + 24;
            entries.get(i).render(context, i, y, 20, field_22789 - 40, 24, mouseX, mouseY, hovered, delta);
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
