// Stand-in for Cloth Config's IntegerListEntry (me.shedaniel.clothconfig2.gui.entries.IntegerListEntry): an int field with min/max.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import net.minecraft.class_2561;

public class IntegerListEntry extends TooltipListEntry<Integer> {
    private final int min;
    private final int max;

    public IntegerListEntry(class_2561 fieldName, int value, Integer defaultValue, Consumer<Integer> saveConsumer, int min, int max) {
        super(fieldName, value, defaultValue, saveConsumer);
        this.min = min;
        this.max = max;
    }

    public boolean inRange() {
        return getValue() >= min && getValue() <= max;
    }
}
