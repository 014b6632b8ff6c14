// Stand-in for Cloth Config's EnumListEntry (me.shedaniel.clothconfig2.gui.entries.EnumListEntry).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import net.minecraft.class_2561;

public class EnumListEntry<T extends Enum<?>> extends TooltipListEntry<T> {
    public EnumListEntry(class_2561 fieldName, T value, T defaultValue, Consumer<T> saveConsumer) {
        super(fieldName, value, defaultValue, saveConsumer);
    }
}
