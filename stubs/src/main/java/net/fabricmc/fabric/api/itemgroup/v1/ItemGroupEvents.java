// Stand-in for Fabric API's item group events (net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents).
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> registryKey) {
        return EVENTS.computeIfAbsent(registryKey, key -> EventFactory.createArrayBacked(ModifyEntries.class, callbacks -> entries -> {
            for (ModifyEntries callback : callbacks) {
                callback.modifyEntries(entries);
            }
        }));
    }

    // host: the stacks a tab lists, as the game builds them when the tab is shown
    public static List<class_1799> entries(class_5321<class_1761> registryKey) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Only the callbacks registered for this key run, over an empty list; in the game the
        // tab's own items are added before these callbacks.
        modifyEntriesEvent(registryKey).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
