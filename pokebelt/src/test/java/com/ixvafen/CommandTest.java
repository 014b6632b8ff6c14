/*
 * Exercises the /pokebelt command tree on a booted host: each test joins players at a chosen op
 * level, runs commands through Host.command, and checks the returned count, the slot data written
 * onto belts, the chat feedback and the pokebelt.json file. PokebeltConfig is a shared singleton
 * that is also persisted to disk. remember() therefore snapshots the four fields the commands can
 * change before every test, and restore() writes them back and saves, so tests do not depend on
 * run order. The console test feeds a typed line to standin.Start.main through redirected
 * System.in and System.out instead of using a player.
 */
package com.ixvafen;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.config.PokebeltConfig;
import io.wispforest.accessories.api.AccessoriesCapability;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Commands;
import standin.Host;

// Issue 3: the /pokebelt commands and PokebeltConfig
class CommandTest {
    /**
     * Values captured in remember() and put back in restore(); settingsPersist and errorPaths also
     * use them as the expected untouched values.
     */
    private int min, max, step;
    private boolean multiplier;

    @BeforeEach
    void remember() {
        Host.boot();
        PokebeltConfig c = PokebeltConfig.get();
        min = c.baseBeltMinSlots; max = c.baseBeltMaxSlots; step = c.catchMilestoneStep; multiplier = c.enableCatchMultiplier;
    }

    @AfterEach
    void restore() {
        PokebeltConfig c = PokebeltConfig.get();
        // Resetting the fields alone would leave the file holding test values; save() rewrites it,
        // so later saved() and load() calls see the originals.
        c.baseBeltMinSlots = min; c.baseBeltMaxSlots = max; c.catchMilestoneStep = step; c.enableCatchMultiplier = multiplier;
        PokebeltConfig.save();
    }

    /**
     * A fresh belt has no slot data, so slots() reports -1 for it until a command writes to it.
     */
    private static class_1799 belt() {
        return new class_1799(PokebeltMod.POKEBELT);
    }

    /**
     * Returns the int under key in the belt's stored data, or -1 when the belt has no such data or
     * lacks the key; -1 therefore means no command touched this belt.
     */
    private static int slots(class_1799 belt, String key) {
        class_9279 data = belt.method_57824(class_9334.field_49628);
        return data == null || !data.method_57450(key) ? -1 : data.method_57461().method_10550(key);
    }

    /**
     * Takes the newest chat line; it throws if nothing was sent, so call it only after a command.
     */
    private static String last(Host host) {
        return host.player.messages.get(host.player.messages.size() - 1).getString();
    }

    /**
     * Parses the file on each call, so assertions check what was written to disk rather than the
     * in-memory singleton.
     */
    private static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("pokebelt.json"))).getAsJsonObject();
    }

    @Test // job 1: setslots on the equipped belt (before the one in main hand), else on the main-hand belt
    void setSlotsOnOwnBelt() {
        // The second argument is the op level; errorPaths shows level 1 is refused, while 2 is
        // enough for every command tested here.
        Host admin = Host.join("CmdSelf", 2);
        class_1799 worn = belt(), held = belt();
        AccessoriesCapability.get(admin.player).equip("belt", worn);
        admin.player.method_6122(class_1268.field_5808, held);
        // With a belt both worn and held, only the worn one changes: min_slots and max_slots both
        // become 12 and the held belt stays at -1.
        assertEquals(1, admin.command("/pokebelt setslots 12"));
        assertEquals(12, slots(worn, "min_slots"));
        assertEquals(12, slots(worn, "max_slots"));
        assertEquals(-1, slots(held, "max_slots"));
        assertEquals("Successfully set Pokebelt capacity to 12 for CmdSelf", last(admin));

        // Emptying the belt slot makes setslots fall back to the main-hand belt, while the
        // unequipped stack keeps its earlier 12.
        AccessoriesCapability.get(admin.player).equip("belt", class_1799.field_8037);
        assertEquals(1, admin.command("/pokebelt setslots 30"));
        assertEquals(30, slots(held, "min_slots"));
        assertEquals(30, slots(held, "max_slots"));
        assertEquals(12, slots(worn, "max_slots"));
    }

    @Test // job 2: setslots for named players, @s and @a
    void setSlotsOnTargets() {
        // The target joins at op level 0; only the sender's level matters for the command.
        Host other = Host.join("CmdTarget", 0);
        Host admin = Host.join("CmdAdmin", 4);
        class_1799 otherBelt = belt(), adminBelt = belt();
        AccessoriesCapability.get(other.player).equip("belt", otherBelt);
        admin.player.method_6122(class_1268.field_5808, adminBelt);

        assertEquals(1, admin.command("/pokebelt setslots 20 CmdTarget"));
        assertEquals(20, slots(otherBelt, "max_slots"));
        assertEquals(-1, slots(adminBelt, "max_slots"));
        assertEquals("Successfully set Pokebelt capacity to 20 for CmdTarget", last(admin));

        assertEquals(1, admin.command("/pokebelt setslots 8 @s"));
        assertEquals(8, slots(adminBelt, "max_slots"));
        assertEquals(20, slots(otherBelt, "max_slots"));

        // Only a lower bound is checked, because the returned count covers every player the
        // selector matched.
        assertTrue(admin.command("/pokebelt setslots 44 @a") >= 2);
        assertEquals(44, slots(otherBelt, "min_slots"));
        assertEquals(44, slots(adminBelt, "min_slots"));
        // Each affected player gets their own feedback line, so CmdAdmin's line is searched for
        // rather than assumed to be the last message.
        assertTrue(admin.player.messages.stream().anyMatch(m -> m.getString().equals("Successfully set Pokebelt capacity to 44 for CmdAdmin")));
    }

    @Test // job 3: config slots updates the base belt range and saves it
    void configSlots() throws Exception {
        Host admin = Host.join("CmdSlots", 2);
        // A return of 1 means success; the file must already hold the new range, so the command
        // saves immediately rather than on shutdown.
        assertEquals(1, admin.command("/pokebelt config slots 4 12"));
        assertEquals(4, PokebeltConfig.get().baseBeltMinSlots);
        assertEquals(12, PokebeltConfig.get().baseBeltMaxSlots);
        assertEquals(4, saved().get("baseBeltMinSlots").getAsInt());
        assertEquals(12, saved().get("baseBeltMaxSlots").getAsInt());
        assertEquals("Global Pokebelt configuration updated: Min Slots = 4, Max Slots = 12", last(admin));
    }

    @Test // job 4: config milestone and catchMultiplier update and save
    void configMilestoneAndMultiplier() throws Exception {
        Host admin = Host.join("CmdMilestone", 2);
        assertEquals(1, admin.command("/pokebelt config milestone 25"));
        assertEquals(25, PokebeltConfig.get().catchMilestoneStep);
        assertEquals(25, saved().get("catchMilestoneStep").getAsInt());
        assertEquals("Global Pokebelt configuration updated: Catch Milestone Step = 25", last(admin));

        // Toggling false and then true, and checking the file for both, catches a save that only
        // ever writes one of the two values.
        assertEquals(1, admin.command("/pokebelt config catchMultiplier false"));
        assertFalse(PokebeltConfig.get().enableCatchMultiplier);
        assertFalse(saved().get("enableCatchMultiplier").getAsBoolean());
        assertEquals("Global Pokebelt configuration updated: Catch Multiplier Enabled = false", last(admin));
        assertEquals(1, admin.command("/pokebelt config catchMultiplier true"));
        assertTrue(saved().get("enableCatchMultiplier").getAsBoolean());
    }

    @Test // job 5: a saved value is read back by load() after the in-memory value changed
    void settingsPersist() {
        Host admin = Host.join("CmdPersist", 2);
        assertEquals(1, admin.command("/pokebelt config milestone 7"));
        // These in-memory changes are never saved; the milestone command saved the whole config,
        // including the snapshot's max slots, so load() brings back 7 and max.
        PokebeltConfig.get().catchMilestoneStep = 99;
        PokebeltConfig.get().baseBeltMaxSlots = 50;
        PokebeltConfig.load();
        assertEquals(7, PokebeltConfig.get().catchMilestoneStep);
        assertEquals(max, PokebeltConfig.get().baseBeltMaxSlots);
    }

    @Test // the start's console runs a typed command and prints the feedback
    void startConsole() throws Exception {
        // The original streams are restored in finally, so an exception from main() cannot leave
        // System.in or System.out redirected for later tests.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        try {
            // One command line and a newline; after it the stream is at end of input.
            System.setIn(new ByteArrayInputStream("/pokebelt config milestone 10\n".getBytes(StandardCharsets.UTF_8)));
            // Autoflush makes printed feedback reach the buffer before it is inspected.
            System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
            standin.Start.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        assertTrue(captured.toString(StandardCharsets.UTF_8).contains("Global Pokebelt configuration updated: Catch Milestone Step = 10"));
        assertEquals(10, saved().get("catchMilestoneStep").getAsInt());
    }

    @Test // errors: op level below 2, out-of-range arguments, min > max, no belt, no player
    void errorPaths() throws Exception {
        Host low = Host.join("CmdLow", 1);
        // A level-1 sender gets 0 and the same parse error as unknown input, and the milestone
        // keeps its snapshot value.
        assertEquals(0, low.command("/pokebelt config milestone 42"));
        assertEquals("No command matches this input; the spot is marked below", low.player.messages.get(0).getString());
        assertEquals(step, PokebeltConfig.get().catchMilestoneStep);

        Host admin = Host.join("CmdErrors", 2);
        admin.player.method_6122(class_1268.field_5808, belt());
        // setslots accepts 1 to 56. Each out-of-range value adds two lines, the range error and a
        // pointer line, so the error for 57 is message 2.
        assertEquals(0, admin.command("/pokebelt setslots 0"));
        assertEquals("The number 0 is below the lowest allowed, 1", admin.player.messages.get(0).getString());
        assertEquals("... setslots 0 <- here", last(admin));
        assertEquals(0, admin.command("/pokebelt setslots 57"));
        assertEquals("The number 57 is above the highest allowed, 56", admin.player.messages.get(2).getString());
        // After both refusals the held belt still has no max_slots.
        assertEquals(-1, slots(admin.player.method_6047(), "max_slots"));

        java.nio.file.Path file = FabricLoader.getInstance().getConfigDir().resolve("pokebelt.json");
        // The file content, or null when absent, is kept so the refused command below can be shown
        // not to rewrite it.
        String before = Files.exists(file) ? Files.readString(file) : null;
        // Min above max returns 0 and changes neither the in-memory config nor the file.
        assertEquals(0, admin.command("/pokebelt config slots 10 5"));
        assertEquals("Min slots cannot be greater than max slots!", last(admin));
        assertEquals(min, PokebeltConfig.get().baseBeltMinSlots);
        assertEquals(before, Files.exists(file) ? Files.readString(file) : null);

        // This player never wore a belt, so emptying the hand leaves no belt to find.
        admin.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertEquals(0, admin.command("/pokebelt setslots 5"));
        assertEquals("CmdErrors does not have a Pokebelt equipped or in main hand.", last(admin));

        // A source made from the server with null as its second argument has no player to default
        // to, so setslots without a target returns 0.
        assertEquals(0, Commands.run(new class_2168(Host.server, null), "/pokebelt setslots 5"));
    }
}
