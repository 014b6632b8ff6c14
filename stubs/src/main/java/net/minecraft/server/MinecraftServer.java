// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): one world, its players, ticks, recipes and advancements from the classpath.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.wispforest.accessories.api.AccessoriesCapability;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7923;
import net.minecraft.class_9694;

public class MinecraftServer {
    private static MinecraftServer current;
    private final class_3218 world;
    private final class_3324 playerManager = new class_3324();
    private class_2989 advancementLoader;
    private Map<class_2960, class_1860<?>> recipes;
    private int ticks;

    public MinecraftServer() {
        world = new class_3218(this);
        current = this;
    }

    public static MinecraftServer current() {
        return current;
    }

    public class_3218 method_30002() {
        return world;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    public class_2989 method_3851() {
        if (advancementLoader == null) advancementLoader = new class_2989();
        return advancementLoader;
    }

    public class_3222 join(String name, UUID id) {
        class_3222 player = new class_3222(this, world, name, id);
        playerManager.method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, this);
        return player;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the calling thread, where Minecraft queues it when called off
        // the server thread.
        task.run();
    }

    public void tick() {
        ticks++;
        world.tick();
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) {
            player.method_31548().tickItems();
            AccessoriesCapability capability = AccessoriesCapability.get(player);
            if (capability != null) capability.tickEquipped();
            if (!player.field_7512.method_7597(player)) player.closeScreen();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public Map<class_2960, class_1860<?>> recipes() {
        if (recipes == null) {
            recipes = new LinkedHashMap<>();
            readData("recipe").forEach((id, json) -> {
                class_1865<?> serializer = class_7923.field_41189.method_10223(class_2960.method_60654(json.get("type").getAsString()));
                if (serializer != null) recipes.put(id, serializer.read(json));
            });
        }
        return recipes;
    }

    @SuppressWarnings("unchecked")
    public class_1799 craft(class_9694 input) {
        for (class_1860<?> recipe : recipes().values()) {
            class_1860<class_9694> crafting = (class_1860<class_9694>) recipe;
            // Passes null where Minecraft passes the world's registry lookup to craft.
            if (input.method_59983() > 0 && crafting.matches(input, world)) return crafting.craft(input, null);
        }
        return class_1799.field_8037;
    }

    public static Map<class_2960, JsonObject> readData(String kind) {
        Map<String, JsonObject> found = new TreeMap<>();
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().startsWith("data/") && entry.getName().endsWith(".json")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                collect(found, kind, entry.getName().substring(5), in);
                            }
                        }
                    }
                } else {
                    Path base = Paths.get(root.toURI());
                    List<Path> files;
                    try (Stream<Path> walk = Files.walk(base)) {
                        files = walk.filter(p -> p.toString().endsWith(".json")).toList();
                    }
                    for (Path file : files) {
                        try (InputStream in = Files.newInputStream(file)) {
                            collect(found, kind, base.relativize(file).toString().replace('\\', '/'), in);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Map<class_2960, JsonObject> result = new LinkedHashMap<>();
        found.forEach((id, json) -> result.put(class_2960.method_60654(id), json));
        return result;
    }

    private static void collect(Map<String, JsonObject> found, String kind, String path, InputStream in) {
        String[] parts = path.split("/", 3);
        if (parts.length == 3 && parts[1].equals(kind)) {
            String id = parts[0] + ":" + parts[2].substring(0, parts[2].length() - 5);
            found.put(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }
}
