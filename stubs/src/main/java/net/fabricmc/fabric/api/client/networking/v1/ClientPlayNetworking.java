// Stand-in for Fabric API's client play networking (net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking): a loopback to the stand-in server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static Set<class_8710.class_9154<?>> getGlobalReceivers() {
        return RECEIVERS.keySet();
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        return MinecraftServer.current() != null && ServerPlayNetworking.getGlobalReceivers().contains(type);
    }

    // to the server player with the client player's UUID
    public static void send(class_8710 payload) {
        // Handlers run within this call, instead of after the payload crosses a connection as in
        // Fabric API.
        class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
        class_746 self = class_310.method_1551().field_1724;
        // Only the server player sharing the local player's UUID gets the payload; if none does,
        // nothing is delivered.
        for (class_3222 player : MinecraftServer.current().method_3760().method_14571()) {
            if (player.method_5667().equals(self.method_5667())) {
                ServerPlayNetworking.receive(player, received);
            }
        }
    }

    // host: a payload from the server reaches the client's receiver for its type
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            class_310 client = class_310.method_1551();
            handler.receive(payload, new Context(client, client.field_1724));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {
    }
}
