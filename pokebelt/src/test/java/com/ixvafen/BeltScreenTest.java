/*
 * Drives the belt screen from the client side. shiftB holds Shift, presses the Toggle belt key and
 * ticks once, then returns the open belt handler or null. The tests check slot counts, tint and
 * drawn items, moves written back to the belt, slot refusals and closing when the belt is taken
 * off. show() renders a stack as "pathxcount", so rows of slots compare as text.
 */
package com.ixvafen;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvafen.gui.PokebeltScreen;
import com.ixvafen.gui.PokebeltScreenHandler;
import io.wispforest.accessories.api.AccessoriesCapability;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;

// Issue 7: the belt's own screen, opened with Shift+B
class BeltScreenTest {
    private static final String SLOT_TEX = "modid:textures/gui/slot.png";

    @AfterEach
    void closeScreen() {
        // Resets Shift and closes any open screen, so one test's state does not carry into the
        // next.
        class_310.shiftDown = false;
        if (Host.client.field_1755 != null) Host.client.field_1755.method_25419();
    }

    private static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)), count);
    }

    private static class_1799 equipBelt(Host h, int baseColor, class_1799... balls) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("belt_tier", "Great belt");
        nbt.method_10569("BaseColor", baseColor);
        class_1799 belt = new class_1799(PokebeltMod.POKEBELT);
        belt.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        // No min or max is written, so the Great tier default of 6 slots applies.
        belt.method_57379(class_9334.field_49622, class_9288.method_57493(List.of(balls)));
        AccessoriesCapability.get(h.player).equip("belt", belt);
        return belt;
    }

    private static PokebeltScreenHandler shiftB(Host h) {
        class_310.shiftDown = true;
        class_304.byName("Toggle belt").press();
        h.tick(1);
        class_310.shiftDown = false;
        return Host.client.field_1755 instanceof PokebeltScreen s ? s.getScreenHandler() : null;
    }

    private static String show(class_1799 s) {
        // For example, 5 Poke Balls show as "poke_ballx5", and an empty slot shows as "-".
        return s.method_7960() ? "-" : class_7923.field_41178.method_10221(s.method_7909()).method_12832() + "x" + s.method_7947();
    }

    private static String slots(class_1703 handler, int from, int to) {
        return IntStream.range(from, to).mapToObj(i -> show(handler.field_7761.get(i).method_7677())).collect(Collectors.joining(" "));
    }

    private static String beltContents(class_1799 belt) {
        // A belt without the contents component reads as the default, which gives an empty string.
        return belt.method_57825(class_9334.field_49622, class_9288.field_49334).method_57489().map(BeltScreenTest::show).collect(Collectors.joining(" "));
    }

    private static void click(int slot, class_1713 action) {
        // Button 0 on window 0. The action decides between picking up and moving a whole stack.
        Host.client.field_1761.method_2906(0, slot, 0, action, Host.client.field_1724);
    }

    // Job 1: Shift+B opens the belt's screen with its balls in maxSlots slots, tinted with the belt's base colour
    @Test
    void shiftBOpensTheBeltScreenShowingItsBallsInItsColour() {
        Host h = Host.join("BeltScreenOpener", 4);
        class_1799 belt = equipBelt(h, 0x3366CC, stack("cobblemon:poke_ball", 5), stack("cobblemon:great_ball", 2));
        PokebeltScreenHandler handler = shiftB(h);
        assertNotNull(handler);
        assertSame(handler, Host.client.field_1724.field_7512);
        assertInstanceOf(PokebeltScreenHandler.class, h.player.field_7512);
        // 6 Great belt slots followed by the 36 player slots.
        assertEquals(6 + 36, handler.field_7761.size());
        assertEquals("poke_ballx5 great_ballx2 - - - -", slots(handler, 0, 6));
        assertEquals(0x3366CC, handler.baseColor);

        Host.client.render();
        // Only the depth-0 draws of the last rendered frame are compared.
        List<class_332.Drawn> screen = Host.client.lastFrame.drawn.stream().filter(d -> d.z() == 0).toList();
        List<class_332.Drawn> frames = screen.stream().filter(d -> d.what().equals(SLOT_TEX)).toList();
        assertEquals(42, frames.size());
        // The 6 belt frames carry the base colour with full alpha, 0xFF3366CC.
        assertEquals(6, frames.stream().filter(d -> d.color() == 0xFF3366CC).count());
        assertEquals(36, frames.stream().filter(d -> d.color() == 0xFFFFFFFF).count());
        assertEquals(List.of("cobblemon:poke_ball", "cobblemon:great_ball"), screen.stream().filter(d -> d.kind().equals("item")).map(class_332.Drawn::what).toList());
        assertTrue(screen.stream().anyMatch(d -> d.kind().equals("text") && d.what().equals(PokebeltMod.POKEBELT.method_7876())));

        // Issue 13: after the capacity is lowered, closing the screen keeps the stacks it did not show
        Host.client.field_1755.method_25419();
        // With the capacity lowered to 1, the screen shows a single slot. The Great Balls sit in
        // hiddenItems and are written back after the shown stack on close.
        h.command("/pokebelt setslots 1");
        assertEquals(1 + 36, shiftB(h).field_7761.size());
        Host.client.field_1755.method_25419();
        assertEquals("poke_ballx5 great_ballx2", beltContents(belt));
    }

    // Job 1: without a belt Shift+B opens nothing
    @Test
    void shiftBWithoutABeltOpensNothing() {
        Host h = Host.join("BeltScreenBeltless", 0);
        assertNull(shiftB(h));
        assertSame(h.player.field_7498, h.player.field_7512);
    }

    // Job 2: moving balls in the screen; closing leaves the belt holding what the screen showed
    @Test
    void movingBallsInTheScreenIsWrittenToTheBelt() {
        Host h = Host.join("BeltScreenMover", 0);
        class_1799 belt = equipBelt(h, 0xAA0000, stack("cobblemon:poke_ball", 5));
        class_1661 inv = h.player.method_31548();
        inv.method_5447(0, stack("cobblemon:great_ball", 3));
        inv.method_5447(1, stack("minecraft:diamond", 1));
        inv.method_5447(9, stack("cobblemon:ultra_ball", 2));
        PokebeltScreenHandler handler = shiftB(h);
        // With 6 belt slots, screen 33 is hotbar slot 0 and screen 6 is inventory slot 9.
        click(33, class_1713.field_7794);
        // The belt's Poke Balls move out and end in hotbar slot 8, screen 41, as asserted below.
        click(0, class_1713.field_7794);
        click(6, class_1713.field_7790);
        click(3, class_1713.field_7790);
        // The diamond is not storable, so the whole-stack move does nothing. The pickup then tries
        // it on belt slot 4, which refuses it and leaves it on the cursor.
        click(34, class_1713.field_7794);
        click(34, class_1713.field_7790);
        click(4, class_1713.field_7790);
        assertEquals("minecraft:diamond", class_7923.field_41178.method_10221(handler.method_34255().method_7909()).toString());
        click(34, class_1713.field_7790);
        assertEquals("- great_ballx3 - ultra_ballx2 - -", slots(handler, 0, 6));
        assertEquals("- diamondx1 - - - - - - poke_ballx5", slots(handler, 33, 42));
        // Gaps are removed because saveBelt packs the non-empty slots.
        String shown = slots(handler, 0, 6).replace("- ", "").replace(" -", "");
        Host.client.field_1755.method_25419();
        assertNull(Host.client.field_1755);
        assertSame(h.player.field_7498, h.player.field_7512);
        assertEquals(shown, beltContents(belt));
        assertEquals("poke_ballx5", show(inv.method_5438(8)));
    }

    // Rules: belt slots take only storable balls while there is room; the screen lasts only while the belt is worn
    @Test
    void beltSlotsRefuseUnstorableStacksAndTheScreenClosesWhenTheBeltIsRemoved() {
        Host h = Host.join("BeltScreenRules", 0);
        class_1799[] full = IntStream.range(0, 5).mapToObj(i -> stack("cobblemon:poke_ball", 64)).toArray(class_1799[]::new);
        class_1799 belt = equipBelt(h, 0xFFFFFF, full);
        class_1799 occupied = stack("cobblemon:poke_ball", 1);
        class_2487 nbt = new class_2487();
        nbt.method_10556("occupied", true);
        occupied.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        class_1661 inv = h.player.method_31548();
        inv.method_5447(0, occupied);
        inv.method_5447(1, stack("cobblemon:great_ball", 64));
        inv.method_5447(2, stack("cobblemon:great_ball", 10));
        PokebeltScreenHandler handler = shiftB(h);
        // The ball marked occupied is refused. The 64 Great Balls fill the sixth slot, after which
        // the 10 more find no room and stay.
        click(33, class_1713.field_7794);
        click(34, class_1713.field_7794);
        click(35, class_1713.field_7794);
        assertEquals("poke_ballx1 - great_ballx10", slots(handler, 33, 36));
        assertEquals("great_ballx64", show(handler.field_7761.get(5).method_7677()));

        // Unequipping closes the screen on the next tick, and the close saves the sixth stack to
        // the belt.
        AccessoriesCapability.get(h.player).equip("belt", class_1799.field_8037);
        h.tick(1);
        assertSame(h.player.field_7498, h.player.field_7512);
        assertEquals("poke_ballx64 ".repeat(5) + "great_ballx64", beltContents(belt));
    }
}
