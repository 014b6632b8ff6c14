// Stand-in for Minecraft's HandledScreens (net.minecraft.client.gui.screen.ingame.HandledScreens, intermediary class_3929).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        // A second provider for the same type silently replaces the first, while Minecraft's
        // HandledScreens throws on a duplicate.
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static class_437 open(class_3917<?> type, int syncId, class_2561 title, Object openingData) {
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(type);
        if (provider == null) return null;
        class_310 client = class_310.method_1551();
        class_1661 inventory = client.field_1724.method_31548();
        class_1703 handler = type.create(syncId, inventory, openingData);
        class_437 screen = provider.create(handler, inventory, title);
        client.field_1724.field_7512 = handler;
        client.method_1507(screen);
        return screen;
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
