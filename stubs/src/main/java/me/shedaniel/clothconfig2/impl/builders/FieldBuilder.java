// Stand-in for Cloth Config's FieldBuilder (me.shedaniel.clothconfig2.impl.builders.FieldBuilder), base of the entry builders.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public abstract class FieldBuilder<T, A extends AbstractConfigListEntry<T>, SELF extends FieldBuilder<T, A, SELF>> {
    protected final class_2561 fieldNameKey;
    protected final T value;
    protected T defaultValue;
    protected Consumer<T> saveConsumer;

    protected FieldBuilder(class_2561 fieldNameKey, T value) {
        this.fieldNameKey = fieldNameKey;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return (SELF) this;
    }

    @SuppressWarnings("unchecked")
    public SELF setTooltip(class_2561... tooltip) {
        // The tooltip is dropped, while Cloth Config keeps it and shows it on hover.
        return (SELF) this;
    }

    @SuppressWarnings("unchecked")
    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return (SELF) this;
    }

    public abstract A build();
}
