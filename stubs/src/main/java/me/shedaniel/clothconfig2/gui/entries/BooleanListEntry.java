// Stand-in for Cloth Config's BooleanListEntry (me.shedaniel.clothconfig2.gui.entries.BooleanListEntry).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import net.minecraft.class_2561;

public class BooleanListEntry extends TooltipListEntry<Boolean> {
    public BooleanListEntry(class_2561 fieldName, boolean value, Boolean defaultValue, Consumer<Boolean> saveConsumer) {
        super(fieldName, value, defaultValue, saveConsumer);
    }
}
