// Stand-in for Minecraft's MinecraftClient (net.minecraft.client.MinecraftClient, intermediary class_310).
package net.minecraft;

import java.util.UUID;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public static final boolean field_1703 = false;
    public static boolean shiftDown;
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_636 field_1761;
    public class_239 field_1765;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329();
    public final class_312 field_1729 = new class_312(this);
    public final class_759 heldItemRenderer = new class_759();
    private final class_1041 window = new class_1041();
    private final class_918 itemRenderer = new class_918();
    private final class_9779 tickCounter = new class_9779();
    public class_332 lastFrame;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_746 join(String name, UUID id) {
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, name, id);
        field_1761 = new class_636();
        return field_1724;
    }

    public void tick() {
        if (field_1724 != null) heldItemRenderer.method_3220();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void render() {
        class_332 context = new class_332();
        field_1705.method_1753(context, tickCounter);
        if (field_1755 != null) field_1755.method_25394(context, 0, 0, tickCounter.method_60637(true));
        lastFrame = context;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the calling thread; Minecraft's client may queue it for its own
        // thread.
        task.run();
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void method_1583() {
        class_1799 stack = field_1724.method_6047();
        // Only notes each target in the manager's use list; Minecraft tries each hand and carries
        // out the interaction.
        if (field_1765 != null && field_1765.method_17783() == class_239.class_240.field_1331) {
            field_1761.uses.add("entity");
            return;
        }
        if (field_1765 != null && field_1765.method_17783() == class_239.class_240.field_1332) {
            field_1761.uses.add("block " + ((class_3965) field_1765).method_17777());
        }
        if (!stack.method_7960()) field_1761.uses.add("item " + stack.method_7909());
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_9779 method_60646() {
        return tickCounter;
    }
}
