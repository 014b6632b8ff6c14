// Stand-in for Cloth Config's EnumSelectorBuilder (me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder).
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import net.minecraft.class_2561;

public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T, EnumListEntry<T>, EnumSelectorBuilder<T>> {
    public EnumSelectorBuilder(class_2561 fieldNameKey, T value) {
        super(fieldNameKey, value);
    }

    @Override
    public EnumListEntry<T> build() {
        return new EnumListEntry<>(fieldNameKey, value, defaultValue, saveConsumer);
    }
}
