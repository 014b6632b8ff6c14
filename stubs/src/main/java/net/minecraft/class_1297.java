// Stand-in for Minecraft's Entity (net.minecraft.entity.Entity, intermediary class_1297).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 implements class_5568 {
    public double x;
    public double y;
    public double z;
    protected UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    private final Set<String> commandTags = new HashSet<>();
    private final class_5819 random = new class_5819();
    private boolean removed;
    private boolean sneaking;
    private class_239 target;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    @Override
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // Returns the preset target or a miss without tracing a ray, unlike Minecraft.
        if (target != null) return target;
        return new class_239() {
            @Override
            public class_240 method_17783() {
                return class_240.field_1333;
            }
        };
    }

    public void setTarget(class_239 target) {
        this.target = target;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        return commandTags.add(tag);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Floors to the block position and fixes the category, while Minecraft uses exact
        // coordinates and the entity's own category.
        world.method_8396(null, method_24515(), sound, class_3419.field_15248, volume, pitch);
    }

    public class_5819 method_59922() {
        return random;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void method_5694(class_1657 player) {
    }

    public void tick() {
    }
}
