// Stand-in for Cloth Config's TooltipListEntry (me.shedaniel.clothconfig2.gui.entries.TooltipListEntry): an entry holding a value.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

public abstract class TooltipListEntry<T> extends AbstractConfigListEntry<T> {
    private T value;
    private final T defaultValue;
    private final Consumer<T> saveConsumer;

    protected TooltipListEntry(class_2561 fieldName, T value, T defaultValue, Consumer<T> saveConsumer) {
        super(fieldName, false);
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
    }

    @Override
    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public Optional<T> getDefaultValue() {
        return Optional.ofNullable(defaultValue);
    }

    @Override
    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }

    @Override
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        // Draws only the name and the value as text, without Cloth Config's buttons or fields.
        context.method_51439(class_310.method_1551().field_1772, getFieldName(), x, y + 6, 0xFFFFFF, true);
        context.method_51433(class_310.method_1551().field_1772, String.valueOf(value), x + entryWidth - 150, y + 6, 0xFFFFFF, true);
    }

    @Override
    public List<? extends class_364> method_25396() {
        // No child widgets here, so this entry takes no clicks or keys.
        return List.of();
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of();
    }
}
