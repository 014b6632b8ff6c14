// Stand-in for Cloth Config's IntSliderBuilder (me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder).
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.minecraft.class_2561;

public class IntSliderBuilder extends FieldBuilder<Integer, IntegerSliderEntry, IntSliderBuilder> {
    private final int min;
    private final int max;

    public IntSliderBuilder(class_2561 fieldNameKey, int value, int min, int max) {
        super(fieldNameKey, value);
        this.min = min;
        this.max = max;
    }

    @Override
    public IntegerSliderEntry build() {
        return new IntegerSliderEntry(fieldNameKey, value, defaultValue, saveConsumer, min, max);
    }
}
