// Stand-in for Fabric API's player lookup (net.fabricmc.fabric.api.networking.v1.PlayerLookup): every other player tracks an entity.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> players = new ArrayList<>(MinecraftServer.current().method_3760().method_14571());
        players.remove(entity);
        return players;
    }
}
