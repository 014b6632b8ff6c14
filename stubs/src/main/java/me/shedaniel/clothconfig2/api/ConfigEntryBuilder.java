// Stand-in for Cloth Config's ConfigEntryBuilder (me.shedaniel.clothconfig2.api.ConfigEntryBuilder).
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(class_2561 fieldNameKey, Class<T> clazz, T value) {
        // clazz is ignored, while Cloth Config uses it to list the constants the selector cycles
        // through.
        return new EnumSelectorBuilder<>(fieldNameKey, value);
    }

    public IntFieldBuilder startIntField(class_2561 fieldNameKey, int value) {
        return new IntFieldBuilder(fieldNameKey, value);
    }

    public BooleanToggleBuilder startBooleanToggle(class_2561 fieldNameKey, boolean value) {
        return new BooleanToggleBuilder(fieldNameKey, value);
    }

    public IntSliderBuilder startIntSlider(class_2561 fieldNameKey, int value, int min, int max) {
        return new IntSliderBuilder(fieldNameKey, value, min, max);
    }
}
