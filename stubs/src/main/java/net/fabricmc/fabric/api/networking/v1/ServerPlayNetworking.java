// Stand-in for Fabric API's server play networking (net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking): a loopback to the stand-in client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static Set<class_8710.class_9154<?>> getGlobalReceivers() {
        return RECEIVERS.keySet();
    }

    // true when the stand-in client plays as this player and registered a receiver for the type
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        class_310 client = class_310.method_1551();
        return client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())
                && ClientPlayNetworking.getGlobalReceivers().contains(type);
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        if (canSend(player, payload.method_56479())) {
            ClientPlayNetworking.receive(received);
        }
    }

    // host: a payload from the client of this player reaches the server's receiver for its type
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(payload, new Context(MinecraftServer.current(), player));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
