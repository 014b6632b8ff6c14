/*
 * Holds the mod's settings in one shared instance that starts from the field defaults, is replaced
 * by load() from pokebelt.json in the Fabric config directory, and is written back by save() as
 * pretty-printed Gson JSON. Callers read settings through get(). Because load() swaps the
 * instance, a reference taken before load() keeps the old values.
 */
package com.ixvafen.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class PokebeltConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Replaced as a whole on a successful load. save() writes whichever instance is current at
     * that moment.
     */
    private static PokebeltConfig instance = new PokebeltConfig();

    public enum Theme { DYNAMIC, DARK, LIGHT }
    public enum CardPosition { LEFT, RIGHT, TOP, BOTTOM, DISABLED }

    public Theme guiTheme = Theme.DYNAMIC;
    public CardPosition catchCardPosition = CardPosition.BOTTOM;
    public int beltOffsetX = 0;
    public int beltOffsetY = 0;
    public boolean shiftClickToBelt = true;
    public boolean enableGuiAnimations = true;
    public boolean enableIdleFade = false;
    public int hudSizePixels = 36;
    public int catchMilestoneStep = 5;
    public boolean enableCatchMultiplier = true;

    public int baseBeltMinSlots = 3;
    public int baseBeltMaxSlots = 9;
    public int greatBeltMinSlots = 6;
    public int greatBeltMaxSlots = 18;
    public int ultraBeltMinSlots = 9;
    public int ultraBeltMaxSlots = 27;

    public static PokebeltConfig get() {
        return instance;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("pokebelt.json");
    }

    public static void load() {
        Path path = file();
        // A missing file leaves the defaults in place, and nothing is created here.
        if (!Files.exists(path)) return;
        try (Reader reader = Files.newBufferedReader(path)) {
            PokebeltConfig loaded = GSON.fromJson(reader, PokebeltConfig.class);
            // Gson returns null for an empty file, so a null result keeps the current instance.
            // Keys absent from the JSON keep the field defaults, because Gson builds the object
            // through its no-argument constructor.
            if (loaded != null) instance = loaded;
        } catch (IOException | RuntimeException e) {
            System.err.println("Failed to load Pokebelt config, keeping defaults");
            e.printStackTrace();
        }
    }

    public static void save() {
        Path path = file();
        try {
            // The config directory is created first so that opening the writer does not fail on a
            // missing parent.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            System.err.println("Failed to save Pokebelt config");
            e.printStackTrace();
        }
    }
}
