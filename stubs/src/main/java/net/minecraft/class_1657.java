// Stand-in for Minecraft's PlayerEntity (net.minecraft.entity.player.PlayerEntity, intermediary class_1657).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    public final List<class_2561> messages = new ArrayList<>();
    public final Map<class_2960, Integer> stats = new HashMap<>();
    public final class_1723 field_7498;
    public class_1703 field_7512;
    private final String name;
    private final class_1661 inventory = new class_1661(this);

    protected class_1657(class_1937 world, String name, UUID id) {
        super(world);
        this.name = name;
        this.uuid = id;
        this.field_7498 = new class_1723(inventory, !world.method_8608(), this);
        this.field_7512 = field_7498;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.method_5438(40);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : 40, stack);
    }

    /**
     * Only appends to messages and ignores overlay; in Minecraft the server player sends the text
     * to its client.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public void method_7281(class_2960 stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // throwRandomly and retainOwnership are ignored, so the item gets no velocity or thrower,
        // unlike Minecraft.
        class_1542 entity = new class_1542(method_37908(), x, y + 1.32, z, stack);
        entity.setPickupDelay(40);
        if (!method_37908().method_8608()) method_37908().spawnEntity(entity);
        return entity;
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public void closeScreen() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    public void die() {
        health = 0.0f;
        closeScreen();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                method_7329(stack, true, false);
                inventory.method_5447(i, class_1799.field_8037);
            }
        }
    }
}
