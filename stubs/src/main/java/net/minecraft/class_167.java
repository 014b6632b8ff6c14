// Stand-in for Minecraft's AdvancementProgress (net.minecraft.advancement.AdvancementProgress, intermediary class_167).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_167 {
    private final Map<String, Boolean> obtained = new LinkedHashMap<>();

    class_167(List<String> criteria) {
        for (String name : criteria) obtained.put(name, false);
    }

    boolean obtain(String criterion) {
        if (!Boolean.FALSE.equals(obtained.get(criterion))) return false;
        obtained.put(criterion, true);
        return true;
    }

    public boolean method_740() {
        // Needs every criterion, while Minecraft's requirement groups are each met by any one of
        // their criteria.
        return !obtained.isEmpty() && !obtained.containsValue(false);
    }

    public Iterable<String> method_731() {
        List<String> left = new ArrayList<>();
        obtained.forEach((name, done) -> {
            if (!done) left.add(name);
        });
        return left;
    }
}
