// Stand-in for Minecraft's World (net.minecraft.world.World, intermediary class_1937).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_5819 random = new class_5819();
    private long time;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    public long method_8510() {
        return time;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2248.AIR.method_9564();
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only records the sound; Minecraft's worlds play it or send it to nearby players.
        sounds.add(sound);
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    public void spawnEntity(class_1297 entity) {
        entities.add(entity);
    }

    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            entity.tick();
        }
        entities.removeIf(class_1297::isRemoved);
    }
}
