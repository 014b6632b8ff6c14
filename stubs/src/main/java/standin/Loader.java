// Stand-in for Fabric Loader itself: reads every fabric.mod.json on the classpath and runs the mods' entrypoints.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * Stands in for Fabric Loader: it reads each fabric.mod.json that the system class loader finds
 * and builds entrypoints from them, with no dependency checks and with the mod whose id is
 * "standin" ordered first.
 */
public final class Loader implements FabricLoader {
    public static final Loader INSTANCE = new Loader();

    private final List<Mod> mods = new ArrayList<>();
    private final Map<String, Object> instances = new HashMap<>();
    private boolean booted;

    private Loader() {
        for (JsonObject json : readMods()) {
            mods.add(new Mod(json));
        }
    }

    public static synchronized void boot() {
        if (INSTANCE.booted) return;
        INSTANCE.booted = true;
        // each entrypoint is created just before it runs, as Fabric does
        for (EntrypointContainer<ModInitializer> main : INSTANCE.getEntrypointContainers("main", ModInitializer.class)) {
            main.getEntrypoint().onInitialize();
        }
        for (EntrypointContainer<ClientModInitializer> client : INSTANCE.getEntrypointContainers("client", ClientModInitializer.class)) {
            client.getEntrypoint().onInitializeClient();
        }
    }

    // every fabric.mod.json on the classpath, once per mod id, the stand-ins' own ("standin") first
    static List<JsonObject> readMods() {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // When two files share an id, the first one found wins silently, whereas
                    // Fabric rejects duplicate mods.
                    byId.putIfAbsent(json.get("id").getAsString(), json);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<JsonObject> list = new ArrayList<>();
        if (byId.containsKey("standin")) list.add(byId.remove("standin"));
        list.addAll(byId.values());
        return list;
    }

    // "name" or {"value": "name"} / {"config": "name"}
    static List<String> names(JsonObject json, String key, String objectKey) {
        List<String> out = new ArrayList<>();
        if (json != null && json.has(key)) {
            for (JsonElement e : json.getAsJsonArray(key)) {
                out.add(e.isJsonObject() ? e.getAsJsonObject().get(objectKey).getAsString() : e.getAsString());
            }
        }
        return out;
    }

    @Override
    public boolean isModLoaded(String id) {
        for (Mod mod : mods) {
            if (mod.id.equals(id) || names(mod.json, "provides", "id").contains(id)) return true;
        }
        return false;
    }

    @Override
    public Path getConfigDir() {
        // Fabric places this folder under the game directory; here it comes from this system
        // property, or else from "config" under the working directory.
        String dir = System.getProperty("pokebelt.configDir");
        Path path = (dir != null ? Paths.get(dir) : Paths.get("config")).toAbsolutePath();
        try {
            return Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> out = new ArrayList<>();
        for (Mod mod : mods) {
            for (String className : names(mod.json.getAsJsonObject("entrypoints"), key, "value")) {
                out.add(new EntrypointContainer<>() {
                    @Override public T getEntrypoint() { return type.cast(instance(mod.id + "/" + className, className)); }
                    @Override public ModContainer getProvider() { return mod; }
                });
            }
        }
        return out;
    }

    private synchronized Object instance(String key, String className) {
        Object instance = instances.get(key);
        if (instance != null) return instance;
        try {
            // Only class names with a no-argument constructor work here; Fabric also accepts
            // "Class::member" references and language adapters.
            instance = Class.forName(className, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance();
            instances.put(key, instance);
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    private static final class Mod implements ModContainer, ModMetadata {
        final JsonObject json;
        final String id;

        Mod(JsonObject json) {
            this.json = json;
            this.id = json.get("id").getAsString();
        }

        @Override public ModMetadata getMetadata() { return this; }
        @Override public String getId() { return id; }
    }
}
