/*
 * Drives the client half of the mod through Host: equipping a belt, pressing the toggle key,
 * scrolling, right-clicking, ticking and rendering frames. Each test then checks PokebeltClient's
 * static fields, the server player's belt and hand, the recorded vanilla uses, the sounds played,
 * and the position and ARGB colour of named drawn elements. The config object and client statics
 * are shared by every test and other test classes, so reset restores them before and after each
 * test from a Gson copy taken when the instance is built. The first wear call in a test must pass
 * a player name, since later calls reuse that player.
 */
package com.ixvafen;

import static com.ixvafen.PokebeltClient.*;
import static com.ixvafen.config.PokebeltConfig.CardPosition.*;
import static com.ixvafen.config.PokebeltConfig.Theme.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.*;
import com.google.gson.Gson;
import com.ixvafen.config.PokebeltConfig;
import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import java.lang.reflect.Field;
import java.util.*;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import standin.Host;

// Issue 9: the client side (belt mode, scrolling, right-click, held ball, HUD, catch card, renderers, tint)
class ClientTest {
    static {
        // The static initialiser registers the five ct9 blocks once for the class, rather than
        // once for each test instance JUnit creates. The constructor flag is true only for ids
        // matching "chest" or ending in "machine".
        Host.boot();
        for (String id : "oak_door red_bed crafting_table chest fossil_machine".split(" "))
            class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("ct9", id), new class_2248(id.matches("chest|.*machine")));
    }
    /**
     * The Gson round trip makes saved a separate deep copy, so later edits to cfg's fields leave
     * it untouched and reset can copy them back.
     */
    private final PokebeltConfig cfg = PokebeltConfig.get(), saved = new Gson().fromJson(new Gson().toJson(cfg), PokebeltConfig.class);
    private final class_310 mc = Host.client;
    /**
     * Set only by wear with a non-null name; wear(null, ...) reuses the current player.
     */
    private Host h;

    /**
     * Running this both before and after each test keeps leftovers from earlier tests out, and
     * also keeps this test's leftovers out of other classes that read the same statics.
     */
    @BeforeEach @AfterEach
    void reset() throws Exception {
        // Only public fields are restored, because getFields returns nothing else.
        for (Field f : PokebeltConfig.class.getFields()) f.set(cfg, f.get(saved));
        isBeltModeActive = triggerEquipAnimation = false;
        selectedSlot = nameDisplayTicks = catchDisplayTicks = idleTicks = 0;
        currentAlpha = prevCurrentAlpha = 1f;
        scrollAnimOffset = prevScrollAnimOffset = arrowAnimOffset = prevArrowAnimOffset = beltOpenAnimProgress = prevBeltOpenAnimProgress = 0f;
        // This clears the hit target and the flag the tests set to hide the HUD, and ends any
        // battle, because several HUD and right-click branches depend on all three.
        mc.field_1765 = null;
        mc.field_1690.field_1842 = false;
        CobblemonClient.INSTANCE.setBattle(null);
    }

    private static class_1799 ball(String kind, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon", kind + "_ball")), count);
    }

    /**
     * The i-th count goes to poke, great and ultra in that order, so at most three counts fit, and
     * belt() gives an empty belt. The two colours come back in the HUD and renderer checks with an
     * alpha byte added: 0x3366CC becomes FF3366CC.
     */
    private static class_1799 belt(int... counts) {
        class_1799 belt = new class_1799(PokebeltMod.POKEBELT);
        List<class_1799> balls = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) balls.add(ball(new String[] {"poke", "great", "ultra"}[i], counts[i]));
        belt.method_57379(class_9334.field_49622, class_9288.method_57493(balls));
        class_2487 nbt = new class_2487();
        nbt.method_10569("BaseColor", 0x3366CC);
        nbt.method_10569("OverlayColor", 0x00FF00);
        belt.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return belt;
    }

    private void wear(String name, class_1799 belt) {
        if (name != null) h = Host.join(name, 0);
        AccessoriesCapability.get(h.player).equip("belt", belt);
    }

    /**
     * The key press is handled on a client tick, so one tick follows it.
     */
    private void key() {
        class_304.byName("Toggle belt").press();
        h.tick(1);
    }

    private void scroll(double amount) {
        // The amount is the handler's third argument; in these tests +1 moves the selection
        // forward and -1 moves it back.
        mc.field_1729.method_1598(0L, 0, amount);
    }

    /**
     * lastThrowTime is private on class_310, so it is reached by reflection. Setting it to 0 lets
     * the next throw pass the 500 ms limit. The returned list holds the vanilla uses recorded
     * during this click only; an empty list means the mod consumed the click.
     */
    private List<String> use(boolean resetThrottle) throws Exception {
        Field last = class_310.class.getDeclaredField("lastThrowTime");
        last.setAccessible(true);
        if (resetThrottle) last.setLong(mc, 0L);
        mc.field_1761.uses.clear();
        mc.method_1583();
        return mc.field_1761.uses;
    }

    /**
     * Gives the belt contents followed by the server player's main hand, for example "[2
     * cobblemon:poke_ball, 2 cobblemon:great_ball] 0 minecraft:air".
     */
    private String state() {
        return PokebeltMod.getBeltItems(PokebeltMod.getEquippedBelt(h.player)) + " " + h.player.method_6047();
    }

    /**
     * Gives the client's main hand and the arm pose returned for field_5808, for example "3
     * cobblemon:poke_ball field_3410".
     */
    private String hand() {
        return h.clientPlayer.method_6047() + " " + class_1007.method_4210(h.clientPlayer, class_1268.field_5808);
    }

    private String sound() {
        List<class_3414> sounds = h.clientPlayer.method_37908().sounds;
        return sounds.get(sounds.size() - 1).toString();
    }

    /**
     * Renders a fresh frame, then reports each name's first drawn element as "x,y AARRGGBB", or
     * "-" if nothing matches. The name may have a path or namespace before it ending in '/' or
     * ':', and may have ".png" after it. The \Q...\E quoting makes text such as "Lv. 7" or "§lB"
     * match literally. Called with no names, it only renders and returns "".
     */
    private String at(String... names) {
        mc.render();
        return Arrays.stream(names).map(w -> mc.lastFrame.drawn.stream().filter(d -> d.what().matches("(.*[/:])?\\Q" + w + "\\E(\\.png)?"))
                .map(d -> String.format("%d,%d %08X", d.x(), d.y(), d.color()))
                .findFirst().orElse("-")).collect(Collectors.joining(" | "));
    }

    /**
     * A dex of 0 builds an unregistered species with number 0, which is what the unknown-species
     * branch needs. The event is posted for the server player, and the ticks let the notification
     * reach the client.
     */
    private void capture(String species, int dex, String form, int level, boolean shiny, int ticks) {
        Pokemon p = new Pokemon();
        p.setSpecies(dex > 0 ? PokemonSpecies.register(species, dex) : new Species(species, 0));
        if (form != null) p.setForm(new FormData(form));
        p.setLevel(level);
        p.setShiny(shiny);
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(p, h.player));
        h.tick(ticks);
    }

    @Test // Job 1: B toggles belt mode with a belt worn, not without
    void beltKeyTogglesBeltModeOnlyWithBelt() {
        wear("ct_toggle", belt(3, 2));
        key();
        // The name shows for 60 ticks; hudDrawsOpenCarousel checks that it is gone after 63.
        assertTrue(isBeltModeActive && triggerEquipAnimation && nameDisplayTicks == 60);
        assertEquals("minecraft:item.bundle.insert", sound());
        key();
        assertFalse(isBeltModeActive);
        assertEquals("minecraft:item.bundle.remove_one", sound());
        // This replaces the belt on the same player with an empty stack, so the key no longer has
        // anything to toggle.
        wear(null, class_1799.field_8037);
        key();
        assertFalse(isBeltModeActive);
    }

    @Test // Job 2: the wheel in belt mode picks the next/previous ball (wrapping), animates and tells the server
    void scrollSelectsBallWrapsAndSyncsServer() throws Exception {
        wear("ct_scroll", belt(3, 2, 1));
        key();
        scroll(1);
        // The hotbar index is still 0, which shows the vanilla hotbar scroll was skipped. Both
        // animation offsets start at -1 for a forward step.
        assertEquals(List.of(1, -1f, -1f, 0), List.of(selectedSlot, scrollAnimOffset, arrowAnimOffset, h.clientPlayer.method_31548().field_7545));
        assertEquals(1, PokebeltMod.PLAYER_SELECTED_SLOTS.get(h.player.method_5667()));
        // With three balls, two steps back go 1 → 0 → 2, wrapping round. The server's map follows
        // the selection.
        scroll(-1);
        scroll(-1);
        at();
        assertEquals(List.of(2, 1f), List.of(selectedSlot, scrollAnimOffset));
        assertEquals(2, PokebeltMod.PLAYER_SELECTED_SLOTS.get(h.player.method_5667()));
        // Issue 14: with the HUD hidden (F1) the hook wraps on its own: past the last throws the first, before the first the last
        mc.field_1690.field_1842 = true;
        // From slot 2, a forward step wraps to slot 0 and throws a poke ball (3 → 2). Stepping
        // back from 0 wraps to slot 2 and throws the only ultra ball, so its entry leaves the
        // list.
        scroll(1);
        use(true);
        scroll(-1);
        use(true);
        assertEquals("[2 cobblemon:poke_ball, 2 cobblemon:great_ball] 0 minecraft:air", state());
    }

    @Test // the scroll hook: the hotbar scrolls with belt mode off; nothing with a screen open or one ball; no animation when disabled
    void scrollHookBranches() {
        wear("ct_scroll2", belt(3, 2));
        // With belt mode off, the hotbar index moves from 0 to 8, wrapping round.
        scroll(1);
        key();
        mc.method_1507(new class_437(class_2561.method_43470("screen")) {});
        // This scroll happens while a screen is open, so the selection stays at 0; the screen is
        // closed again with null.
        scroll(1);
        mc.method_1507(null);
        assertEquals(List.of(8, 0), List.of(h.clientPlayer.method_31548().field_7545, selectedSlot));
        cfg.enableGuiAnimations = false;
        // With animations off the selection still moves, but scrollAnimOffset stays 0.
        scroll(1);
        assertEquals(List.of(1, 0f), List.of(selectedSlot, scrollAnimOffset));
        wear(null, belt(1));
        // With a one-ball belt the wheel leaves selectedSlot at 1, even though that is past the
        // belt's only entry.
        scroll(1);
        assertEquals(1, selectedSlot);
    }

    @Test // Job 3: right-click in belt mode throws, sneaking takes out, at most every 500 ms; off, sneak puts back
    void rightClickThrowsTakesOutAndPutsBack() throws Exception {
        wear("ct_use", belt(3, 2));
        key();
        // The first click throws a poke ball (3 → 2). The second click, without resetting the
        // throttle, falls inside 500 ms and throws nothing, so the count stays 2.
        assertEquals(List.of(), use(true));
        use(false);
        assertEquals("[2 cobblemon:poke_ball, 2 cobblemon:great_ball] 0 minecraft:air", state());
        h.clientPlayer.setSneaking(true);
        // Sneaking moves the whole selected stack of 2 poke balls into the main hand, leaving only
        // the great balls on the belt.
        use(true);
        assertEquals("[2 cobblemon:great_ball] 2 cobblemon:poke_ball", state());
        key();
        // The server's main-hand stack is copied into client slot 0 so the client also sees the
        // ball before the sneaking click. That click appends the stack to the end of the belt and
        // records no vanilla use.
        h.clientPlayer.method_31548().method_5447(0, h.player.method_6047().method_7972());
        assertEquals(List.of(), use(true));
        assertEquals("[2 cobblemon:great_ball, 2 cobblemon:poke_ball] 0 minecraft:air", state());
    }

    @Test // right-click: doors, beds, tables and block entities get vanilla use, machines a throw; entities and no belt stay vanilla
    void rightClickLeavesVanillaUse() throws Exception {
        wear("ct_vanilla", belt(9));
        key();
        class_2338 pos = new class_2338(1, 64, 1);
        mc.field_1765 = new class_3965(pos);
        // Door, bed, table and chest each record a vanilla "block" use, while the machine gets a
        // throw instead. That single throw is why nine poke balls become eight.
        for (String id : "oak_door red_bed crafting_table chest fossil_machine".split(" ")) {
            mc.field_1687.setBlockState(pos, class_7923.field_41175.method_10223(class_2960.method_60655("ct9", id)).method_9564());
            assertEquals(!id.contains("machine"), use(true).contains("block " + pos), id);
        }
        assertTrue(state().startsWith("[8 cobblemon:poke_ball]"));
        key();
        h.clientPlayer.setSneaking(true);
        h.clientPlayer.method_31548().method_5447(0, ball("great", 1));
        // This hit result reports type field_1331 and is checked as the entity branch. Even with
        // sneaking and belt mode off, the ball is not put back and only the vanilla entity use is
        // recorded.
        mc.field_1765 = new class_239() {
            public class_240 method_17783() { return class_240.field_1331; }
        };
        assertEquals(List.of("entity"), use(true));
        wear(null, class_1799.field_8037);
        mc.field_1765 = null;
        // Without a belt, the same click becomes a vanilla item use of the held great ball.
        assertEquals(List.of("item cobblemon:great_ball"), use(true));
    }

    @Test // Job 4: in belt mode the client's main hand shows the selected ball, with the item arm pose and equip animation
    void heldBallShownInMainHand() {
        wear("ct_held", belt(3, 2));
        class_759 held = mc.heldItemRenderer;
        // Before belt mode the hand is empty with pose field_3409. After the key, the client shows
        // the selected ball with pose field_3410, while the server hand stays empty.
        assertEquals("0 minecraft:air field_3409", hand());
        key();
        assertEquals("3 cobblemon:poke_ball field_3410", hand());
        assertTrue(h.player.method_6047().method_7960());
        h.tick(1);
        // The first tick consumes triggerEquipAnimation and restarts equipProgress at 0; four more
        // ticks bring it to 1.0.
        assertEquals(List.of(0f, false), List.of(held.equipProgress(), triggerEquipAnimation));
        h.tick(4);
        assertEquals("3 cobblemon:poke_ball 1.0", held.mainHand + " " + held.equipProgress());
    }

    @Test // Job 5: the open HUD draws the selected ball, neighbours, arrows, count and name in the belt's colours
    void hudDrawsOpenCarousel() {
        wear("ct_hud", belt(3, 2, 1));
        key();
        h.tick(3);
        // With slot 0 selected, the previous ball wraps round to ultra on the left and great sits
        // on the right. The centre slot is drawn in the belt's base and overlay colours, and the
        // key hint (button_bg) is absent while the HUD is open.
        assertEquals("347,180 FF3366CC | 347,180 FF00FF00 | 353,186 FFFFFFFF | 307,196 FFFFFFFF | "
                + "407,196 FFFFFFFF", at("slot_center", "slot_center_overlay", "poke_ball", "ultra_ball", "great_ball"));
        assertEquals("332,196 FFFFFFFF | 388,196 FFFFFFFF | 362,224 FFFFFFFF | 293,166 FFFFFFFF | -",
                at("arrow_left", "arrow_right", "3", "item.cobblemon.poke_ball", "button_bg"));
        h.tick(60);
        // 3 + 60 ticks are more than the 60-tick name display, so the name is no longer drawn.
        assertEquals("-", at("item.cobblemon.poke_ball"));
    }

    @Test // HUD layout: key hint when closed, offset and size, themes, idle fade, empty belt, battle, hidden HUD and no belt
    void hudLayoutBranches() {
        wear("ct_hud2", belt(3, 2));
        // While closed, the HUD draws the key hint and its black letter, but no balls or arrows.
        assertEquals("373,204 FFFFFFFF | 383,207 FF000000 | - | -", at("button_bg", "§lB", "great_ball", "arrow_left"));
        cfg.beltOffsetX = -20;
        cfg.beltOffsetY = -30;
        cfg.hudSizePixels = 72;
        cfg.guiTheme = DARK;
        // The offsets, the 72-pixel size and the dark theme move the centre slot to 309,132 and
        // draw it in FF333333 instead of the belt colour.
        assertEquals("309,132 FF333333 | 361,180 FFFFFFFF", at("slot_center", "button_bg"));
        cfg.beltOffsetX = cfg.beltOffsetY = 0;
        cfg.hudSizePixels = 36;
        cfg.enableIdleFade = true;
        h.tick(130);
        // After 130 idle ticks with fading on, the alpha byte drops from FF to 40.
        assertEquals("373,204 40FFFFFF", at("button_bg"));
        cfg.guiTheme = LIGHT;
        key();
        h.tick(3);
        assertEquals("362,224 FF000000", at("3"));
        CobblemonClient.INSTANCE.setBattle(new ClientBattle());
        // During a battle, every element drawn has a negative z, so the HUD adds nothing at z 0 or
        // above.
        assertTrue(at().isEmpty() && mc.lastFrame.drawn.stream().allMatch(d -> d.z() < 0));
        CobblemonClient.INSTANCE.getBattle().setMinimised(true);
        wear(null, belt());
        // Once the battle is minimised the HUD draws again; an empty belt shows a white slot and a
        // red "Empty".
        assertEquals("347,180 FFFFFFFF | 350,194 FFFF5555", at("slot_center", "Empty"));
        mc.field_1690.field_1842 = true;
        assertTrue(at().isEmpty() && mc.lastFrame.drawn.isEmpty());
        mc.field_1690.field_1842 = false;
        wear(null, class_1799.field_8037);
        // Taking the belt off also turns belt mode off, and nothing is drawn.
        assertTrue(at().isEmpty() && mc.lastFrame.drawn.isEmpty() && !isBeltModeActive);
    }

    @Test // Job 6: a capture slides in the catch card with name, level, region, shiny icon, counts, number, portrait and bell
    void catchCardShowsCapture() {
        wear("ct_card", belt());
        capture("Bulbasaur", 1, null, 7, true, 0);
        // The card's first frame is at y 190; after 15 ticks it is at 127, which is the slide in.
        // The bell plays at capture time.
        assertEquals("129,190 FFFFFFFF", at("catch_bg"));
        assertEquals("minecraft:block.note_block.bell", sound());
        h.tick(15);
        assertEquals("129,127 FFFFFFFF | 167,137 FFFFFFFF | 225,137 FF55FF55 | 167,149 FF9D9D9D",
                at("catch_bg", "Bulbasaur", "Lv. 7", "Kanto Region"));
        assertEquals("259,135 FFFFFFFF | 153,167 FF9D9D9D | 264,167 FF9D9D9D", at("icon_shiny", "1", "No.1"));
        // The milestone text is built from the statics the notification filled in, so the expected
        // value follows whatever count the shared Pokedex has reached.
        assertEquals("183,167 FF9D9D9D | 148,121 FFFFFFFF", at(caughtCurrentCount + " / " + caughtNextMilestone, "bulbasaur shiny"));
        h.tick(105);
        // 15 + 105 = 120 ticks is past the card's display time, so it is no longer drawn.
        assertEquals("-", at("catch_bg"));
    }

    @Test // catch card: LEFT/RIGHT/TOP positions, level colours, region and form names, unknown species, DISABLED
    void catchCardBranches() {
        wear("ct_card2", belt());
        cfg.catchCardPosition = LEFT;
        capture("Pikachu", 25, null, 3, false, 15);
        // Each of the five levels in this test is drawn in its own colour, checked exactly. A
        // non-shiny capture draws no shiny icon.
        assertEquals("10,10 FFFFFFFF | 94,20 FFAAAAAA | -", at("catch_bg", "Lv. 3", "icon_shiny"));
        cfg.catchCardPosition = RIGHT;
        capture("Sprigatito", 906, null, 15, false, 15);
        assertEquals("249,10 FFFFFFFF | 351,20 FF5BFFF7 | 287,32 FF9D9D9D", at("catch_bg", "Lv. 15", "Paldea Region"));
        cfg.catchCardPosition = TOP;
        // The "Galar" form gives "Galar Region" for dex 52, so the form's name decides the region
        // text here.
        capture("Meowth", 52, "Galar", 30, false, 15);
        assertEquals("129,10 FFFFFFFF | 207,20 FFFFCC00 | 167,32 FF9D9D9D", at("catch_bg", "Lv. 30", "Galar Region"));
        capture("Unown", 201, "A", 50, false, 15);
        assertEquals("201,20 FFFF04DD | 167,32 FF9D9D9D", at("Lv. 50", "A Form"));
        capture("mystery_mon", 0, null, 70, false, 15);
        // The unregistered id "mystery_mon" is shown as "Mystery Mon". It has no form text and,
        // with number 0, no "No." line.
        assertEquals("167,20 FFFFFFFF | 237,20 FFFF5555 | - | -", at("Mystery Mon", "Lv. 70", "A Form", "No.201"));
        cfg.catchCardPosition = DISABLED;
        int heard = h.clientPlayer.method_37908().sounds.size();
        capture("Eevee", 133, null, 5, false, 15);
        // DISABLED skips the card and the bell, so the sound count is unchanged.
        assertEquals("- " + heard, at("catch_bg") + " " + h.clientPlayer.method_37908().sounds.size());
    }

    @Test // Job 7: the accessory renderers draw the belt layers in its colours with the party's balls, and the Shiny Charm; tint by index
    void renderersAndTint() {
        class_1799 belt = belt(), plain = new class_1799(PokebeltMod.POKEBELT);
        wear("ct_render", belt);
        AccessoriesCapability.get(h.player).equip("charm", new class_1799(PokebeltMod.SHINY_CHARM));
        for (String kind : "poke great ultra".split(" ")) {
            Pokemon p = new Pokemon();
            p.setCaughtBall(new PokeBall(class_2960.method_60655("cobblemon", kind + "_ball")));
            // Only the great-ball Pokemon has an entity, and the rendered items list skips that
            // ball: only poke and ultra are drawn.
            if (kind.equals("great")) p.setEntity(new PokemonEntity(p));
            Cobblemon.INSTANCE.getStorage().getParty(h.player).add(p);
        }
        // Ten ticks give the periodic party sync time to reach the renderer cache.
        h.tick(10);
        List<String> log = new ArrayList<>(), items = mc.method_1480().rendered;
        items.clear();
        AccessoriesRendererRegistry.renderEquipped(h.clientPlayer, class_4597.recording(log));
        assertEquals(List.of("pokeball_belt_core belt FFFFFFFF", "pokeball_belt_base belt FF3366CC", "pokeball_belt_overlay belt FF00FF00", "shiny_charm bb_main FFFFFFFF"),
                log.stream().map(l -> l.replaceAll("^.*/(\\w+)\\.png\\]", "$1")).filter(l -> l.matches("\\w+ (belt|bb_main) \\w+")).toList());
        assertEquals(List.of("cobblemon:poke_ball", "cobblemon:ultra_ball"), items);
        class_326 tint = ColorProviderRegistry.ITEM.get(PokebeltMod.POKEBELT);
        // On a coloured belt, index 0 gives the overlay colour, 1 the base colour and 2 white. A
        // plain belt gives FFFF6B50 at index 0 and white at index 1.
        assertEquals(List.of(0xFF00FF00, 0xFF3366CC, 0xFFFFFFFF, 0xFFFF6B50, 0xFFFFFFFF),
                List.of(tint.method_1704(belt, 0), tint.method_1704(belt, 1), tint.method_1704(belt, 2), tint.method_1704(plain, 0), tint.method_1704(plain, 1)));
    }
}
