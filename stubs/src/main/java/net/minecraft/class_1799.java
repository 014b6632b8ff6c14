// Stand-in for Minecraft's ItemStack (net.minecraft.item.ItemStack, intermediary class_1799).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0, new LinkedHashMap<>());
    public static final Codec<class_1799> field_24671 = new Codec<>() {};

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) { this(item, count, new LinkedHashMap<>(item.components)); }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean method_7960() { return this == field_8037 || item == class_1802.field_8162 || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public void method_7933(int amount) { count += amount; }

    public void method_7934(int amount) { count -= amount; }

    /**
     * Reads the item's fixed maximum, so a max-stack-size component on this stack is ignored,
     * unlike Minecraft, which reads that component.
     */
    public int method_7914() { return method_7909().maxCount; }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, new LinkedHashMap<>(components));
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.count = count;
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); }

    /**
     * Any custom-name component is ignored, unlike Minecraft, which shows it in place of the
     * item's name.
     */
    public class_2561 method_7964() { return class_2561.method_43471(method_7909().method_7876()); }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // Only the name and the item's own lines go in; Minecraft also adds component lines and,
        // for advanced tooltips, the item id.
        List<class_2561> tooltip = new ArrayList<>();
        tooltip.add(method_7964());
        method_7909().method_7851(this, context, tooltip, type);
        return tooltip;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (!a.method_31574(b.method_7909())) return false;
        return a.method_7960() && b.method_7960() || Objects.equals(a.components, b.components);
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
