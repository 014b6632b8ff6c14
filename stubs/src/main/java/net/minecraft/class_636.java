// Stand-in for Minecraft's ClientPlayerInteractionManager (net.minecraft.client.network.ClientPlayerInteractionManager, intermediary class_636).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_636 {
    public final List<String> uses = new ArrayList<>();

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        // syncId is ignored; the click runs on the matching server player's handler and is copied
        // back, where Minecraft sends a click packet.
        for (class_3222 serverPlayer : MinecraftServer.current().method_3760().method_14571()) {
            if (serverPlayer.method_5667().equals(player.method_5667())) {
                serverPlayer.field_7512.method_7593(slotId, button, actionType, serverPlayer);
                serverPlayer.field_7512.method_7623();
                player.field_7512.syncFrom(serverPlayer.field_7512);
            }
        }
    }
}
