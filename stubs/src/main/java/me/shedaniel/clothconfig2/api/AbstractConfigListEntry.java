// Stand-in for Cloth Config's AbstractConfigListEntry (me.shedaniel.clothconfig2.api.AbstractConfigListEntry).
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4069;
import net.minecraft.class_6379;

public abstract class AbstractConfigListEntry<T> implements class_4069 {
    private final class_2561 fieldName;

    /**
     * requiresRestart is dropped, unlike Cloth Config, which stores it and reports it through
     * isRequiresRestart.
     */
    public AbstractConfigListEntry(class_2561 fieldName, boolean requiresRestart) {
        this.fieldName = fieldName;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public abstract T getValue();

    public abstract Optional<T> getDefaultValue();

    public abstract void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta);

    public abstract List<? extends class_6379> narratables();

    public abstract void save();
}
