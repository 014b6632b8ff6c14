// Host harness (stands in for the game launching single player): one server and one client in this JVM, the loader booted, players joined on both sides.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public static MinecraftServer server;
    public static class_310 client;

    public final class_3222 player;
    public final class_746 clientPlayer;

    private Host(class_3222 player, class_746 clientPlayer) {
        this.player = player;
        this.clientPlayer = clientPlayer;
    }

    // Starts the game once: client and server first, then the mods' main and client entrypoints
    public static synchronized void boot() {
        if (server != null) return;
        client = new class_310();
        server = new MinecraftServer();
        Loader.boot();
    }

    // Joins a player (same UUID on both sides) with the given op level; the client follows this player
    public static Host join(String name, int opLevel) {
        boot();
        UUID id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        class_3222 player = server.join(name, id);
        player.setPermissionLevel(opLevel);
        return new Host(player, client.join(name, id));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }

    public int command(String line) {
        return Commands.run(player, line);
    }
}
