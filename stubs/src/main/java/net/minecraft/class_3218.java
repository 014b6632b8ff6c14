// Stand-in for Minecraft's ServerWorld (net.minecraft.server.world.ServerWorld, intermediary class_3218).
package net.minecraft;

import java.util.ArrayList;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public void tick() {
        super.tick();
        for (class_1297 entity : new ArrayList<>(entities)) {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (!entity.isRemoved() && player.method_37908() == this && touches(entity, player)) {
                    entity.method_5694(player);
                }
            }
        }
        entities.removeIf(class_1297::isRemoved);
    }

    private static boolean touches(class_1297 entity, class_1297 player) {
        double dy = entity.y - player.y;
        // A fixed distance test, not Minecraft's test of the player's enlarged bounding box
        // against the entity's.
        return Math.abs(entity.x - player.x) <= 1.3 && Math.abs(entity.z - player.z) <= 1.3 && dy >= -0.75 && dy <= 2.3;
    }
}
