/*
 * Checks the belt item against a running game host: its creative tab entries, storing and taking
 * balls and a device by right click in both directions, refused clicks, tooltip lines, the
 * twenty-tick Pokedex sync and the slot-count maths. belt() writes the tier and bounds into custom
 * data and the upgrade and bonus counts into components. contents() and tooltip() turn stacks into
 * strings so that the assertions compare text.
 */
package com.ixvafen;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokedex.PokedexManager;
import com.ixvafen.component.PokebeltComponents;
import com.ixvafen.config.PokebeltConfig;
import io.wispforest.accessories.api.AccessoriesCapability;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

// Issue 4: the Pokebelt item: creative tab, bundle-style clicks, tooltip, capacity from the Pokedex, slot maths
class BeltItemTest {

    private static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)), count);
    }

    /**
     * A null tier or a zero count leaves that key or component out, so the code under test falls
     * back to tier defaults. Custom data is attached only when at least one key was written.
     */
    private static class_1799 belt(String tier, int minSlots, int maxSlots, int upgrades, int catchBonus) {
        class_1799 belt = new class_1799(PokebeltMod.POKEBELT);
        class_2487 nbt = new class_2487();
        if (tier != null) nbt.method_10582("belt_tier", tier);
        if (minSlots > 0) nbt.method_10569("min_slots", minSlots);
        if (maxSlots > 0) nbt.method_10569("max_slots", maxSlots);
        if (!nbt.method_33133()) belt.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        if (upgrades > 0) belt.method_57379(PokebeltComponents.UPGRADE_COUNT, upgrades);
        if (catchBonus > 0) belt.method_57379(PokebeltComponents.CATCH_BONUS, catchBonus);
        return belt;
    }

    private static List<String> contents(class_1799 belt) {
        return PokebeltMod.getBeltItems(belt).stream().map(Object::toString).toList();
    }

    // a PICKUP click (button 0 left, 1 right) on a screen slot of the player's inventory, sent by the client
    private static void click(Host h, int slot, int button) {
        Host.client.field_1761.method_2906(0, slot, button, class_1713.field_7790, h.clientPlayer);
    }

    private static List<String> tooltip(class_1799 stack) {
        // Builds the tooltip with no player and the field_41070 flag, giving one plain string per
        // line.
        return stack.method_7950(class_1792.class_9635.field_51353, null, class_1836.field_41070).stream().map(class_2561::getString).toList();
    }

    @Test // Job 1: the Tools tab lists the Base, Great and Ultra belts, the Shiny Charm and the guide book
    void toolsTabListsBeltTiersCharmAndGuide() {
        Host.boot();
        List<class_1799> tab = ItemGroupEvents.entries(class_7706.field_41060);
        // The three belt entries share one item id and differ only in custom data, which the loop
        // below checks.
        assertEquals(List.of("1 modid:pokebelt", "1 modid:pokebelt", "1 modid:pokebelt", "1 modid:shiny_charm", "1 modid:guide"),
                tab.stream().map(Object::toString).toList());
        // Each row holds the expected tier name, base colour and overlay colour, in that order.
        Object[][] tiers = {{"Base belt", 0xFFFFFF, 0xEE1515}, {"Great belt", 0x3B7BC2, 0xEE1515}, {"Ultra belt", 0x333333, 0xFBAC2D}};
        for (int i = 0; i < 3; i++) {
            class_2487 nbt = tab.get(i).<class_9279>method_57824(class_9334.field_49628).method_57461();
            assertArrayEquals(tiers[i], new Object[] {nbt.method_10558("belt_tier"), nbt.method_10550("BaseColor"), nbt.method_10550("OverlayColor")});
        }
    }

    @Test // Job 2: right clicks store balls up to the capacity, take the last stack out, equip and unequip a device
    void rightClicksStoreAndTakeBallsAndDevice() {
        Host h = Host.join("belt_clicker", 0);
        class_1661 inv = h.player.method_31548();
        // A min and max of 2 make the capacity exactly two stacks.
        class_1799 belt = belt(null, 2, 2, 0, 0);
        inv.method_5447(9, belt);
        inv.method_5447(10, stack("cobblemon:poke_ball", 60));
        inv.method_5447(11, stack("cobblemon:great_ball", 5));
        inv.method_5447(12, stack("cobblemon:poke_ball", 10));
        inv.method_5447(13, stack("cobblemon:pokedex", 1));
        // onClicked: the stack on the cursor, right click on the belt
        click(h, 10, 0); click(h, 9, 1);
        click(h, 11, 0); click(h, 9, 1);
        // The 10 Poke Balls top the first stack up from 60 to 64. Both slots are then used, so the
        // other 6 stay on the cursor.
        click(h, 12, 0); click(h, 9, 1);
        assertEquals(List.of("64 cobblemon:poke_ball", "5 cobblemon:great_ball"), contents(belt));
        assertEquals("6 cobblemon:poke_ball", h.player.field_7512.method_34255().toString());
        // Puts the 6 leftover balls down so the cursor is empty for the device.
        click(h, 12, 0);
        // The Pokedex goes into DEVICE_SLOT, not the ball list.
        click(h, 13, 0); click(h, 9, 1);
        assertEquals("1 cobblemon:pokedex", belt.method_57824(PokebeltComponents.DEVICE_SLOT).toString());
        assertTrue(h.player.field_7512.method_34255().method_7960() && inv.method_5438(13).method_7960());
        // A right click with an empty cursor takes out the last stored stack, not the device.
        click(h, 9, 1);
        assertEquals("5 cobblemon:great_ball", h.player.field_7512.method_34255().toString());
        assertEquals(List.of("64 cobblemon:poke_ball"), contents(belt));
        click(h, 11, 0);
        // onStackClicked: the belt on the cursor, right click on a slot
        click(h, 9, 0);
        belt = h.player.field_7512.method_34255();
        // With the belt held, a right click on slot 11 pulls its 5 Great Balls in.
        click(h, 11, 1);
        assertEquals(List.of("64 cobblemon:poke_ball", "5 cobblemon:great_ball"), contents(belt));
        assertTrue(inv.method_5438(11).method_7960());
        // Each right click on an empty slot puts one thing down: the last ball stack first, then
        // the earlier one, and the device only once no balls remain.
        click(h, 14, 1); click(h, 15, 1); click(h, 16, 1);
        assertEquals(List.of(), contents(belt));
        assertEquals(List.of("5 cobblemon:great_ball", "64 cobblemon:poke_ball", "1 cobblemon:pokedex"),
                List.of(inv.method_5438(14).toString(), inv.method_5438(15).toString(), inv.method_5438(16).toString()));
        assertTrue(belt.method_57824(PokebeltComponents.DEVICE_SLOT).method_7960());
        // A right click on the Pokedex puts it back into DEVICE_SLOT. The cursor still holds the
        // very same belt object.
        click(h, 16, 1);
        assertEquals("1 cobblemon:pokedex", belt.method_57824(PokebeltComponents.DEVICE_SLOT).toString());
        assertSame(belt, h.player.field_7512.method_34255());
        // a crafted ball in the result slot: taking it uses up the grid; the empty result slot refuses the ball back
        h.player.field_7512.field_7761.get(0).field_7871.method_5447(0, stack("cobblemon:poke_ball", 1));
        for (int i = 1; i < 5; i++) h.player.field_7512.field_7761.get(i).method_7673(stack("minecraft:diamond", 2));
        click(h, 0, 1);
        click(h, 0, 1);
        assertEquals(List.of("1 cobblemon:poke_ball"), contents(belt));
        // Each grid slot loses one diamond, from 2 to 1, so the craft happened exactly once across
        // the two clicks.
        assertEquals("1 minecraft:diamond", h.player.field_7512.field_7761.get(4).method_7677().toString());
    }

    @Test // Refused clicks: a non-ball item, a ball with no room, a second device, any left click; both ways round
    void refusedClicksLeaveTheBeltAlone() {
        Host h = Host.join("belt_refuser", 0);
        // The capacity is 1 and the only slot already holds 60 balls. The diamond is not a ball,
        // the Great Ball would need a second slot, a second Pokedex finds the device slot taken,
        // and the Poke Ball would fit but comes with a left click.
        class_1799 belt = belt(null, 1, 1, 0, 0);
        belt.method_57379(class_9334.field_49622, class_9288.method_57493(List.of(stack("cobblemon:poke_ball", 60))));
        belt.method_57379(PokebeltComponents.DEVICE_SLOT, stack("cobblemon:pokedex", 1));
        Object[][] cases = {{"minecraft:diamond", 1}, {"cobblemon:great_ball", 1}, {"cobblemon:pokedex", 1}, {"cobblemon:poke_ball", 0}};
        for (Object[] c : cases) {
            for (boolean beltOnCursor : new boolean[] {false, true}) {
                class_1799 item = stack((String) c[0], 1);
                // When the belt is on the cursor the item sits in slot 9, and the other way round
                // otherwise.
                h.player.method_31548().method_5447(9, beltOnCursor ? item : belt);
                h.player.field_7512.method_34254(beltOnCursor ? belt : item);
                click(h, 9, (Integer) c[1]);
                assertEquals(List.of("60 cobblemon:poke_ball"), contents(belt), c[0] + " " + beltOnCursor);
                // The item's count staying at 1 shows that nothing was taken from it.
                assertEquals(1, item.method_7947(), c[0] + " " + beltOnCursor);
            }
        }
        assertEquals("1 cobblemon:pokedex", belt.method_57824(PokebeltComponents.DEVICE_SLOT).toString());
    }

    @Test // Job 3: the tooltip shows tier, capacity, device, craft upgrades, Pokedex bonus and the next upgrade or MAX
    void tooltipShowsTierCapacityDeviceBonusesAndNextUpgrade() {
        Host.boot();
        class_1799 great = belt("Great belt", 0, 0, 2, 1);
        great.method_57379(PokebeltComponents.CAUGHT_COUNT, 7);
        great.method_57379(PokebeltComponents.DEVICE_SLOT, stack("cobblemon:pokedex", 1));
        great.method_57379(class_9334.field_49622, class_9288.method_57493(List.of(stack("cobblemon:poke_ball", 3))));
        // Great tier min 6 + 2 upgrades + 1 bonus gives 9, against the tier max of 18, with 1
        // stack stored. With a milestone step of 5, the next milestone after 7 catches is 10.
        assertEquals(List.of("item.modid.pokebelt", "Tier: Great belt", "Belt Capacity: 1 / 9 (Max: 18)", "Device: item.cobblemon.pokedex",
                "Craft Upgrades: +2", "Pokedex Bonus: +1", "Next Upgrade: 7 / 10 Pokemon"), tooltip(great));
        // Ultra min 9 + 1 upgrade gives 10, which reaches the explicit max of 10, so the
        // next-upgrade line reads MAX.
        class_1799 full = belt("Ultra belt", 9, 10, 1, 0);
        full.method_57379(PokebeltComponents.CAUGHT_COUNT, 1030);
        assertEquals(List.of("item.modid.pokebelt", "Tier: Ultra belt", "Belt Capacity: 0 / 10 (Max: 10)", "Craft Upgrades: +1",
                "Pokedex Bonus: +1", "Next Upgrade: MAX (1030 / 1025)"), tooltip(full));
        // A belt with no tier gets the base defaults 3 and 9. It shows no tier line, no
        // zero-valued upgrade lines and a first milestone of 5.
        assertEquals(List.of("item.modid.pokebelt", "Belt Capacity: 0 / 3 (Max: 9)", "Next Upgrade: 0 / 5 Pokemon"), tooltip(belt(null, 0, 0, 0, 0)));
    }

    @Test // Job 4: every 20 ticks the server copies the Pokedex count onto worn and carried belts and raises, never lowers, the bonus
    void pokedexCatchesGrowWornAndCarriedBeltsEveryTwentyTicks() {
        Host h = Host.join("belt_catcher", 0);
        class_1799 worn = belt(null, 0, 0, 0, 0), carried = belt("Great belt", 0, 0, 0, 0);
        AccessoriesCapability.get(h.player).equip("belt", worn);
        h.player.method_31548().method_5447(20, carried);
        PokedexManager dex = Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(h.player.method_5667());
        for (int i = 0; i < 7; i++) dex.recordCatch(class_2960.method_60655("cobblemon", "species_" + i), Set.of());
        // Advances to one tick before the next multiple of 20 of the server world's method_8510
        // counter. For example, at 45 it ticks 14 to reach 59, and the single tick below lands on
        // 60.
        h.tick((int) (19 - Host.server.method_30002().method_8510() % 20));
        assertNull(worn.method_57824(PokebeltComponents.CAUGHT_COUNT));
        assertNull(carried.method_57824(PokebeltComponents.CAUGHT_COUNT));
        h.tick(1);
        for (class_1799 belt : List.of(worn, carried)) {
            assertEquals(7, belt.<Integer>method_57824(PokebeltComponents.CAUGHT_COUNT));
            assertEquals(1, belt.<Integer>method_57824(PokebeltComponents.CATCH_BONUS));
        }
        // The worn base belt gets 3 + 1 bonus = 4 slots, and the carried Great belt gets 6 + 1 =
        // 7.
        assertEquals(4, PokebeltMod.getMaxSlots(worn, h.player));
        assertEquals(7, PokebeltMod.getMaxSlots(carried, h.player));
        // A hand-set bonus of 5, above what 12 catches earn, must survive the next sync.
        worn.method_57379(PokebeltComponents.CATCH_BONUS, 5);
        for (int i = 7; i < 12; i++) dex.recordCatch(class_2960.method_60655("cobblemon", "species_" + i), Set.of());
        h.tick(20);
        // 12 catches with a step of 5 earn a bonus of 2. The carried belt rises from 1 to 2, while
        // the worn belt keeps its higher 5.
        assertEquals(List.of(12, 5, 12, 2), List.of(worn.method_57824(PokebeltComponents.CAUGHT_COUNT), worn.method_57824(PokebeltComponents.CATCH_BONUS),
                carried.method_57824(PokebeltComponents.CAUGHT_COUNT), carried.method_57824(PokebeltComponents.CATCH_BONUS)));
        // Clears the belt accessory slot again before the test ends.
        AccessoriesCapability.get(h.player).equip("belt", class_1799.field_8037);
    }

    @Test // Slot maths: per-tier defaults from the config, explicit min/max in CUSTOM_DATA, the sum capped at the tier max
    void maxSlotsFollowTierDefaultsExplicitBoundsAndCap() {
        Host h = Host.join("belt_maths", 0);
        PokebeltConfig config = PokebeltConfig.get();
        // The config is one shared instance, so the changed field is restored in finally.
        int ultraMin = config.ultraBeltMinSlots;
        java.util.function.Function<class_1799, Integer> slots = b -> PokebeltMod.getMaxSlots(b, h.player);
        try {
            // A belt with no tier gets the base defaults.
            assertEquals(List.of(3, 3, 6, 9), List.of(slots.apply(belt(null, 0, 0, 0, 0)), slots.apply(belt("Base belt", 0, 0, 0, 0)),
                    slots.apply(belt("Great belt", 0, 0, 0, 0)), slots.apply(belt("Ultra belt", 0, 0, 0, 0))));
            // Each sum is capped at its tier max. Null tier: 3 + 2 + 1 = 6. Base: 3 + 10 = 13,
            // capped to 9. Great: 6 + 20, capped to 18. Ultra: 9 + 40, capped to 27.
            assertEquals(List.of(6, 9, 18, 27), List.of(slots.apply(belt(null, 0, 0, 2, 1)), slots.apply(belt("Base belt", 0, 0, 5, 5)),
                    slots.apply(belt("Great belt", 0, 0, 10, 10)), slots.apply(belt("Ultra belt", 0, 0, 20, 20))));
            // An explicit 4..5 gives 4, plus 1 upgrade gives 5. Ultra at 4..5 with 6 added is
            // capped to 5. A Great belt with only min 2 gives 2. An Ultra belt with only max 10
            // uses its tier min of 9, so 9 + 5 = 14 is capped to 10.
            assertEquals(List.of(4, 5, 5, 2, 10), List.of(slots.apply(belt(null, 4, 5, 0, 0)), slots.apply(belt(null, 4, 5, 1, 0)),
                    slots.apply(belt("Ultra belt", 4, 5, 3, 3)), slots.apply(belt("Great belt", 2, 0, 0, 0)), slots.apply(belt("Ultra belt", 0, 10, 5, 0))));
            config.ultraBeltMinSlots = 1;
            // A lowered tier min feeds straight into the sum: 1 + 1 upgrade = 2.
            assertEquals(2, slots.apply(belt("Ultra belt", 0, 0, 1, 0)));
        } finally {
            config.ultraBeltMinSlots = ultraMin;
        }
    }
}
