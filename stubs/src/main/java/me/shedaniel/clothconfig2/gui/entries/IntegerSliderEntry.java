// Stand-in for Cloth Config's IntegerSliderEntry (me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry): a slider kept within min/max.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import net.minecraft.class_2561;

public class IntegerSliderEntry extends TooltipListEntry<Integer> {
    private final int min;
    private final int max;

    public IntegerSliderEntry(class_2561 fieldName, int value, Integer defaultValue, Consumer<Integer> saveConsumer, int min, int max) {
        super(fieldName, value, defaultValue, saveConsumer);
        this.min = min;
        this.max = max;
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(min, Math.min(max, value)));
    }
}
