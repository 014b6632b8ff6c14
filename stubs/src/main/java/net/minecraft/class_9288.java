// Stand-in for Minecraft's ContainerComponent (net.minecraft.component.type.ContainerComponent, intermediary class_9288).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public final class class_9288 {
    public static final class_9288 field_49334 = new class_9288(List.of());

    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) { this.stacks = stacks; }

    public static class_9288 method_57493(List<class_1799> stacks) {
        int last = stacks.size() - 1;
        while (last >= 0 && stacks.get(last).method_7960()) last--;
        if (last < 0) return field_49334;
        List<class_1799> copies = new ArrayList<>();
        for (int i = 0; i <= last; i++) copies.add(stacks.get(i).method_7972());
        return new class_9288(copies);
    }

    public Stream<class_1799> method_57489() { return stacks.stream().map(class_1799::method_7972); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_9288 c) || c.stacks.size() != stacks.size()) return false;
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 a = stacks.get(i), b = c.stacks.get(i);
            if (a.method_7947() != b.method_7947() || !class_1799.method_31577(a, b)) return false;
        }
        return true;
    }

    /**
     * Hashes only the list size, unlike Minecraft, which hashes the stacks themselves.
     */
    @Override
    public int hashCode() { return stacks.size(); }

    @Override
    public String toString() { return stacks.toString(); }
}
