// Stand-in for Cloth Config's BooleanToggleBuilder (me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder).
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.class_2561;

public class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanListEntry, BooleanToggleBuilder> {
    public BooleanToggleBuilder(class_2561 fieldNameKey, boolean value) {
        super(fieldNameKey, value);
    }

    @Override
    public BooleanListEntry build() {
        return new BooleanListEntry(fieldNameKey, value, defaultValue, saveConsumer);
    }
}
