/*
 * Drives the settings UI through the host client. Mod Menu opens a Cloth Config screen whose
 * entries are set by index and saved, and each rendered frame's draw list is searched by kind,
 * label or texture, and z layer to locate widgets. Clicking the drawn "Edit" label opens
 * PokebeltEditScreen, where mouse press, drag, release and key calls move or reset the HUD offsets
 * and write them to pokebelt.json. The config singleton and the file are shared between tests, so
 * setUp snapshots every public instance field and the file bytes, and tearDown restores both,
 * closes any screen and unequips the belt.
 */
package com.ixvafen;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.client.gui.PokebeltEditScreen;
import com.ixvafen.config.PokebeltConfig;
import com.terraformersmc.modmenu.ModMenu;
import io.wispforest.accessories.api.AccessoriesCapability;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.TooltipListEntry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

// Issue 10: settings screen from Mod Menu, Cloth Config entries, HUD position editor
class SettingsScreenTest {
    /**
     * Expected labels in screen order; set() indices follow this list, so index 2 is Belt Position
     * X and index 7 is HUD Size.
     */
    private static final List<String> NAMES = List.of("GUI Theme", "Catch Card Position", "Belt Position X (Offset)",
            "Belt Position Y (Offset)", "Shift-Click to Belt", "Enable GUI Animations", "HUD Fade", "HUD Size (Pixels)", "HUD Position");
    /**
     * Public non-static config fields, keyed by reflection Field, as they were before the test.
     */
    private final Map<Field, Object> saved = new HashMap<>();
    private Path file;
    /**
     * null when the file did not exist, so tearDown deletes it instead of rewriting it.
     */
    private byte[] fileBefore;
    private Host host;

    @BeforeEach
    void setUp() throws Exception {
        host = Host.join("SettingsTester", 0);
        for (Field f : PokebeltConfig.class.getFields()) if (!Modifier.isStatic(f.getModifiers())) saved.put(f, f.get(PokebeltConfig.get()));
        file = FabricLoader.getInstance().getConfigDir().resolve("pokebelt.json");
        fileBefore = Files.exists(file) ? Files.readAllBytes(file) : null;
    }

    @AfterEach
    void tearDown() throws Exception {
        // Clears the current screen so the next test starts with none open.
        Host.client.method_1507(null);
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(PokebeltConfig.get(), e.getValue());
        if (fileBefore != null) Files.write(file, fileBefore); else Files.deleteIfExists(file);
        AccessoriesCapability.get(host.player).equip("belt", class_1799.field_8037);
    }

    private ClothConfigScreen openSettings() {
        // Opening also makes this the client's current screen, which the next line asserts.
        class_437 screen = ModMenu.openConfigScreen("modid", null);
        assertSame(screen, Host.client.field_1755);
        return assertInstanceOf(ClothConfigScreen.class, screen);
    }

    /**
     * Renders a fresh frame on every call and returns the first element matching kind, text or
     * texture id, and z, or null; positions shift after drags, so a result must not be reused
     * after a change.
     */
    private static class_332.Drawn find(String kind, String what, int z) {
        Host.client.render();
        return Host.client.lastFrame.drawn.stream().filter(d -> d.kind().equals(kind) && d.what().equals(what) && d.z() == z)
                .findFirst().orElse(null);
    }

    private JsonObject savedFile() throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /**
     * The cast is unchecked: the caller must pass the entry's own type, such as an enum for index
     * 0 or an Integer for index 2.
     */
    @SuppressWarnings("unchecked")
    private static <T> void set(ClothConfigScreen screen, int index, T value) {
        ((TooltipListEntry<T>) screen.entries().get(index)).setValue(value);
    }

    private PokebeltEditScreen openEditor() {
        openSettings();
        class_332.Drawn edit = find("text", "Edit", 0);
        assertNotNull(edit);
        // Clicks one pixel inside the Edit label's corner; the click must be handled and must
        // replace the current screen with the editor.
        assertTrue(Host.client.field_1755.method_25402(edit.x() + 1, edit.y() + 1, 0));
        return assertInstanceOf(PokebeltEditScreen.class, Host.client.field_1755);
    }

    // Job 1: Mod Menu opens the mod's config screen, which lists and renders the entries in order
    @Test
    void modMenuOpensSettingsListingEntriesInOrder() {
        ClothConfigScreen screen = openSettings();
        assertEquals(NAMES, screen.entries().stream().map(e -> e.getFieldName().getString()).toList());
        Host.client.render();
        List<String> shown = new ArrayList<>();
        for (class_332.Drawn d : Host.client.lastFrame.drawn) if (NAMES.contains(d.what())) shown.add(d.what());
        assertEquals(NAMES, shown);
        assertNotNull(find("text", "Pokebelt Settings", 0));
    }

    // Job 2: changed entries are written on save and land in pokebelt.json; while an int field is out of range nothing is saved
    @Test
    void savingWritesChangedEntriesToFileUnlessAnIntIsOutOfRange() throws Exception {
        // Set before opening, so the untouched Y entry at index 3 holds 7 and saving keeps it.
        PokebeltConfig.get().beltOffsetY = 7;
        ClothConfigScreen screen = openSettings();
        set(screen, 0, PokebeltConfig.Theme.DARK);
        set(screen, 1, PokebeltConfig.CardPosition.TOP);
        set(screen, 2, -5000);
        set(screen, 4, false);
        set(screen, 6, true);
        set(screen, 7, 100);
        screen.save();
        PokebeltConfig c = PokebeltConfig.get();
        // HUD Size 100 comes back as 64, while X accepts -5000.
        assertEquals(List.of(PokebeltConfig.Theme.DARK, PokebeltConfig.CardPosition.TOP, -5000, 7, false, true, 64),
                List.of(c.guiTheme, c.catchCardPosition, c.beltOffsetX, c.beltOffsetY, c.shiftClickToBelt, c.enableIdleFade, c.hudSizePixels));
        JsonObject json = savedFile();
        assertEquals("DARK", json.get("guiTheme").getAsString());
        assertEquals("TOP", json.get("catchCardPosition").getAsString());
        assertEquals(-5000, json.get("beltOffsetX").getAsInt());
        assertEquals(7, json.get("beltOffsetY").getAsInt());
        assertFalse(json.get("shiftClickToBelt").getAsBoolean());
        assertEquals(64, json.get("hudSizePixels").getAsInt());

        set(screen, 0, PokebeltConfig.Theme.LIGHT);
        set(screen, 2, 5001);
        String before = Files.readString(file);
        screen.save();
        assertEquals(before, Files.readString(file));
        assertEquals(PokebeltConfig.Theme.DARK, PokebeltConfig.get().guiTheme);
    }

    // Job 3: the HUD Position Edit button opens the editor; it renders HUD and handle; dragging the handle moves and saves on release
    @Test
    void hudEditorDragsHandleAndSavesOnRelease() throws Exception {
        // Equipped before the editor opens; tearDown takes it off again.
        AccessoriesCapability.get(host.player).equip("belt", new class_1799(PokebeltMod.POKEBELT));
        PokebeltConfig.get().beltOffsetX = 0;
        PokebeltConfig.get().beltOffsetY = 0;
        // Offsets 0 and size 36 give a known layout: the HUD slot at (347,180) and the 46x46
        // handle at z -500 at (342,175), 5 px beyond the 36 px HUD on every side.
        PokebeltConfig.get().hudSizePixels = 36;
        PokebeltEditScreen editor = openEditor();
        class_332.Drawn handle = find("texture", "modid:textures/gui/drag_handle.png", -500);
        assertEquals(List.of(342, 175, 46, 46), List.of(handle.x(), handle.y(), handle.width(), handle.height()));
        class_332.Drawn hud = find("texture", "modid:textures/gui/slot_center.png", 0);
        assertEquals(List.of(347, 180), List.of(hud.x(), hud.y()));
        // The press at (365,198) lands inside the handle; the drag's deltas of 30 and -28 move the
        // offsets by exactly that amount in memory at once.
        assertTrue(editor.method_25402(365, 198, 0));
        assertTrue(editor.method_25403(395, 170, 0, 30, -28));
        assertEquals(List.of(30, -28), List.of(PokebeltConfig.get().beltOffsetX, PokebeltConfig.get().beltOffsetY));
        // The release writes the file; the next frame shows the HUD at x 347+30=377 and the handle
        // at y 175-28=147.
        assertTrue(editor.method_25406(395, 170, 0));
        assertEquals(30, savedFile().get("beltOffsetX").getAsInt());
        assertEquals(-28, savedFile().get("beltOffsetY").getAsInt());
        assertEquals(List.of(377, 147), List.of(find("texture", "modid:textures/gui/slot_center.png", 0).x(), find("texture", "modid:textures/gui/drag_handle.png", -500).y()));
    }

    // Job 3: a click outside the handle drags nothing; R resets the offsets; ESC saves and closes the editor
    @Test
    void hudEditorClickOutsideResetAndEscape() throws Exception {
        PokebeltConfig.get().beltOffsetX = 40;
        PokebeltConfig.get().beltOffsetY = -20;
        PokebeltConfig.get().hudSizePixels = 64;
        PokebeltEditScreen editor = openEditor();
        // An outside click and a button-1 press are refused, and a drag or release with no active
        // press returns false, leaving the offsets at 40 and -20.
        assertFalse(editor.method_25402(100, 100, 0));
        assertFalse(editor.method_25402(405, 178, 1));
        assertFalse(editor.method_25403(150, 150, 0, 50, 50));
        assertFalse(editor.method_25406(150, 150, 0));
        assertEquals(List.of(40, -20), List.of(PokebeltConfig.get().beltOffsetX, PokebeltConfig.get().beltOffsetY));
        assertTrue(editor.method_25402(370, 215, 0));
        assertTrue(editor.method_25406(370, 215, 0));
        // Key 82 (R) resets both offsets to 0 in memory only, so the file still holds 40 until key
        // 256 (Escape) saves and closes the editor.
        assertTrue(editor.method_25404(82, 19, 0));
        assertEquals(List.of(0, 0), List.of(PokebeltConfig.get().beltOffsetX, PokebeltConfig.get().beltOffsetY));
        assertEquals(40, savedFile().get("beltOffsetX").getAsInt());
        assertTrue(editor.method_25404(256, 1, 0));
        assertNull(Host.client.field_1755);
        assertEquals(0, savedFile().get("beltOffsetX").getAsInt());
        assertEquals(0, savedFile().get("beltOffsetY").getAsInt());
    }
}
