/*
 * Checks the belt's crafting recipes and its cauldron washing through the host server. The helpers
 * build belts carrying string or int key data, lay nine cells into a 3x3 input and ask
 * Host.server.craft for the result; an empty result means the recipe refused. The upgrade and
 * tier-up layouts both put the belt in the centre with a ball on each side, and differ in the top
 * and bottom rows. Washing goes through a use call with the player, the world, the held stack, the
 * hand and a hit on a water cauldron, and then checks the belt data, the cauldron level and a stat
 * counter.
 */
package com.ixvafen;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvafen.component.PokebeltComponents;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

// Issue 5: crafting belt upgrades, tier upgrades and dyes in a 3x3 grid; washing a belt in a water cauldron
class CraftingTest {
    /**
     * Joined once and shared by all tests; washing and refusals each place their cauldron at a
     * different position, so their water levels stay separate.
     */
    static Host host;

    @BeforeAll
    static void boot() {
        host = Host.join("CraftingTester", 0);
    }

    /**
     * Resolves an id such as "minecraft:leather" to its registered item.
     */
    private static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    /**
     * Arguments alternate key then value: String values are stored as strings and any other value
     * is cast to Integer, so an odd count or a non-integer value throws. For example,
     * belt("min_slots", 3, "max_slots", 9) stores two ints, and with no arguments the belt carries
     * no such data at all.
     */
    private static class_1799 belt(Object... kv) {
        class_1799 belt = new class_1799(PokebeltMod.POKEBELT);
        if (kv.length == 0) return belt;
        class_2487 nbt = new class_2487();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof String s) nbt.method_10582((String) kv[i], s);
            else nbt.method_10569((String) kv[i], (Integer) kv[i + 1]);
        }
        belt.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return belt;
    }

    // cells: an item id, a stack, or null for an empty slot; 9 cells for the 3x3 grid
    private static class_1799 craft(Object... cells) {
        List<class_1799> stacks = new ArrayList<>();
        // null becomes the empty stack, a stack is passed as the same object, and an id string
        // becomes a one-item stack.
        for (Object c : cells) stacks.add(c == null ? class_1799.field_8037 : c instanceof class_1799 s ? s : new class_1799(item((String) c)));
        return Host.server.craft(class_9694.create(3, 3, stacks));
    }

    /**
     * Upgrade layout, row by row: string, gold, string; ball, belt, ball; leather, chest, leather.
     */
    private static class_1799 upgrade(class_1799 belt, String ball) {
        return craft("minecraft:string", "minecraft:gold_ingot", "minecraft:string", ball, belt, ball,
                "minecraft:leather", "minecraft:chest", "minecraft:leather");
    }

    /**
     * Tier-up layout: the corner item (gold or diamond) fills both top corners and the bottom row
     * is all leather; the corner and ball together pick the tier reached.
     */
    private static class_1799 tierUp(class_1799 belt, String corner, String ball) {
        return craft(corner, "minecraft:string", corner, ball, belt, ball, "minecraft:leather", "minecraft:leather", "minecraft:leather");
    }

    /**
     * Falls back to an empty default when the stack has no data, so checks on a washed belt read
     * missing keys instead of hitting null.
     */
    private static class_2487 nbt(class_1799 stack) {
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
    }

    @Test // job 1: belt upgrade adds one to UPGRADE_COUNT
    void beltUpgrade() {
        class_1799 belt = belt();
        // Starting at 2, the result holds 3 while the input still holds 2, so the recipe builds
        // its output from a copy.
        belt.method_57379(PokebeltComponents.UPGRADE_COUNT, 2);
        class_1799 out = upgrade(belt, "cobblemon:poke_ball");
        assertTrue(out.method_31574(PokebeltMod.POKEBELT));
        assertEquals(3, out.method_57825(PokebeltComponents.UPGRADE_COUNT, 0));
        assertEquals(2, belt.method_57825(PokebeltComponents.UPGRADE_COUNT, 0));
    }

    @Test // job 2: Base → Great → Ultra, new colours, min/max slots dropped so the new tier's limits apply
    void tierUpgrade() {
        class_1799 base = belt("min_slots", 3, "max_slots", 9);
        // A count of 6 is refused on the Base belt, but the same count goes to 7 once the belt is
        // Great, so the upgrade limit depends on the tier.
        base.method_57379(PokebeltComponents.UPGRADE_COUNT, 6);
        assertTrue(upgrade(base, "cobblemon:poke_ball").method_7960());
        class_1799 great = tierUp(base, "minecraft:gold_ingot", "cobblemon:great_ball");
        class_2487 g = nbt(great);
        assertEquals("Great belt", g.method_10558("belt_tier"));
        assertEquals(0x3B7BC2, g.method_10550("BaseColor"));
        assertEquals(0xEE1515, g.method_10550("OverlayColor"));
        assertFalse(g.method_10545("min_slots") || g.method_10545("max_slots"));
        // The tier-up carries UPGRADE_COUNT 6 over unchanged, which is why one more upgrade gives
        // 7.
        assertEquals(7, upgrade(great, "cobblemon:poke_ball").method_57825(PokebeltComponents.UPGRADE_COUNT, 0));
        class_2487 u = nbt(tierUp(great, "minecraft:diamond", "cobblemon:ultra_ball"));
        assertEquals("Ultra belt", u.method_10558("belt_tier"));
        assertEquals(0x333333, u.method_10550("BaseColor"));
        assertEquals(0xFBAC2D, u.method_10550("OverlayColor"));
    }

    @Test // job 3: dyes colour the overlay, with leather the base; first dye replaces, later dyes blend; black counts as 0x333333
    void dyeing() {
        class_1799 great = belt("belt_tier", "Great belt", "BaseColor", 0x3B7BC2, "OverlayColor", 0xEE1515);
        // The dye recipe clears this colour component, as the assertNull below checks.
        great.method_57379(class_9334.field_49644, 0x123456);
        // A belt and one dye can sit anywhere in the grid; the result's overlay becomes plain red
        // 0xB02E26 while the tier's base colour stays.
        class_1799 red = craft(null, great, null, null, "minecraft:red_dye", null, null, null, null);
        assertEquals(0xB02E26, nbt(red).method_10550("OverlayColor"));
        assertEquals(0x3B7BC2, nbt(red).method_10550("BaseColor"));
        assertNull(red.method_57824(class_9334.field_49644));
        // Adding blue to the red overlay mixes rather than replaces: 0xB02E26 becomes 0xAD5398.
        assertEquals(0xAD5398, nbt(craft(red, "minecraft:blue_dye", null, null, null, null, null, null, null)).method_10550("OverlayColor"));
        // With leather present, black and white go to the base colour (0x969998) and the overlay
        // keeps its red.
        class_2487 base = nbt(craft(red, "minecraft:leather", "minecraft:black_dye", "minecraft:white_dye", null, null, null, null, null));
        assertEquals(0x969998, base.method_10550("BaseColor"));
        assertEquals(0xB02E26, base.method_10550("OverlayColor"));
        assertTrue(base.method_10577("is_base_dyed"));
    }

    @Test // job 4: a dyed belt used on a water cauldron loses its colours, lowers the water, counts the stat
    void washing() {
        class_1937 world = host.player.method_37908();
        class_2338 pos = new class_2338(5, 64, 5);
        world.setBlockState(pos, new class_2680(class_2248.WATER_CAULDRON, 3));
        host.player.method_6122(class_1268.field_5808, belt("belt_tier", "Great belt", "BaseColor", 1, "OverlayColor", 2));
        // The stat is read with a default of 0, so the check works even if this player never
        // washed before.
        int stat = host.player.stats.getOrDefault(class_3468.field_15382, 0);
        class_1269 result = host.player.field_13974.method_14262(host.player, world, host.player.method_5998(class_1268.field_5808), class_1268.field_5808, new class_3965(pos));
        // Anything other than field_5811 counts as handled; refusals shows that an undyed belt
        // gets exactly field_5811.
        assertNotEquals(class_1269.field_5811, result);
        class_2487 left = nbt(host.player.method_5998(class_1268.field_5808));
        assertEquals("Great belt", left.method_10558("belt_tier"));
        assertFalse(left.method_10545("BaseColor") || left.method_10545("OverlayColor"));
        // One wash lowers the level from 3 to 2.
        assertEquals(2, world.method_8320(pos).level());
        assertEquals(stat + 1, host.player.stats.get(class_3468.field_15382));

        // A belt whose only data is a colour loses the whole data component rather than keeping an
        // empty one, and the same cauldron drops from 2 to 1.
        class_1799 onlyColours = belt("OverlayColor", 2);
        host.player.method_6122(class_1268.field_5808, onlyColours);
        // The assertion reads onlyColours itself, so washing must change the held stack in place.
        host.player.field_13974.method_14262(host.player, world, onlyColours, class_1268.field_5808, new class_3965(pos));
        assertNull(onlyColours.method_57824(class_9334.field_49628));
        assertEquals(1, world.method_8320(pos).level());
    }

    @Test // refusals: tier max reached, non-Cobblemon ball, wrong tier, second belt, unrelated item, undyed belt in the cauldron
    void refusals() {
        class_1799 full = belt();
        // With CATCH_BONUS also at 2, a Base belt at count 4 is refused, while count 3 is accepted
        // and yields 4.
        full.method_57379(PokebeltComponents.UPGRADE_COUNT, 4);
        full.method_57379(PokebeltComponents.CATCH_BONUS, 2);
        assertTrue(upgrade(full, "cobblemon:poke_ball").method_7960());
        full.method_57379(PokebeltComponents.UPGRADE_COUNT, 3);
        assertEquals(4, upgrade(full, "cobblemon:poke_ball").method_57825(PokebeltComponents.UPGRADE_COUNT, 0));
        // The side items must be a Cobblemon ball: a diamond fails, and so does a pokedex, a
        // Cobblemon item that is not a ball.
        assertTrue(upgrade(belt(), "minecraft:diamond").method_7960());
        assertTrue(upgrade(belt(), "cobblemon:pokedex").method_7960());

        // Tiers go strictly in order with matching corner and ball: Base cannot jump to Ultra,
        // Great cannot redo Great, Ultra has no next tier, and gold corners with ultra balls fail.
        assertTrue(tierUp(belt(), "minecraft:diamond", "cobblemon:ultra_ball").method_7960());
        assertTrue(tierUp(belt("belt_tier", "Great belt"), "minecraft:gold_ingot", "cobblemon:great_ball").method_7960());
        assertTrue(tierUp(belt("belt_tier", "Ultra belt"), "minecraft:diamond", "cobblemon:ultra_ball").method_7960());
        assertTrue(tierUp(belt(), "minecraft:gold_ingot", "cobblemon:ultra_ball").method_7960());

        // Dyeing refuses two belts, a dye mixed with an unrelated item, and leather with no dye.
        assertTrue(craft(belt(), belt(), "minecraft:red_dye", null, null, null, null, null, null).method_7960());
        assertTrue(craft(belt(), "minecraft:string", "minecraft:red_dye", null, null, null, null, null, null).method_7960());
        assertTrue(craft(belt(), "minecraft:leather", null, null, null, null, null, null, null).method_7960());

        class_1937 world = host.player.method_37908();
        class_2338 pos = new class_2338(7, 64, 7);
        world.setBlockState(pos, new class_2680(class_2248.WATER_CAULDRON, 3));
        class_1799 plain = belt("belt_tier", "Base belt");
        host.player.method_6122(class_1268.field_5808, plain);
        // An undyed belt gets field_5811 and nothing changes: the tier stays and the water stays
        // at 3.
        assertEquals(class_1269.field_5811, host.player.field_13974.method_14262(host.player, world, plain, class_1268.field_5808, new class_3965(pos)));
        assertEquals("Base belt", nbt(plain).method_10558("belt_tier"));
        assertEquals(3, world.method_8320(pos).level());
    }
}
