// Stand-in for Minecraft's PlayerAdvancementTracker (net.minecraft.advancement.PlayerAdvancementTracker, intermediary class_2985).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final Map<class_8779, class_167> progress = new HashMap<>();

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement, entry -> new class_167(entry.criteria()));
    }

    /**
     * Only records progress and gives no rewards or announcements.
     */
    public boolean method_12878(class_8779 advancement, String criterion) {
        return method_12882(advancement).obtain(criterion);
    }
}
