/*
 * Covers the server-side hooks on Cobblemon events by posting those events directly for players
 * joined through Host. It checks shiny chance, death drops and respawn, the catch rate on server
 * and client, the catch-rate modifier registry entry, capture messages and advancements, the count
 * cached on join, and the party sync into PokebeltRenderer.beltDataCache. Pokedex data is looked
 * up by a UUID built from the player's name, and the tests expect fillDex to seed catches for a
 * player before or after joining. PokebeltClient statics that are shared with ClientTest are reset
 * after each test.
 */
package com.ixvafen;

import static com.ixvafen.PokebeltMod.POKEBELT;
import static com.ixvafen.PokebeltMod.SHINY_CHARM;
import static org.junit.jupiter.api.Assertions.*;

import com.catchrate.api.CatchRateModifierRegistry;
import com.catchrate.api.CatchRateModifierResult;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.pokedex.PokedexManager;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.ixvafen.client.render.PokebeltRenderer;
import com.ixvafen.config.PokebeltConfig;
import com.ixvafen.network.SyncBeltDisplayPayload;
import io.wispforest.accessories.api.AccessoriesCapability;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class CobblemonTest {

    @AfterEach
    void reset() {
        PokebeltConfig.get().enableCatchMultiplier = true;
        PokebeltClient.catchDisplayTicks = 0;
        PokebeltClient.isShiny = false;
        PokebeltClient.caughtPokemonSpeciesId = null;
        PokebeltClient.caughtPokemonAspects.clear();
    }

    /**
     * A LinkedHashSet keeps the aspects in the order given.
     */
    private static Pokemon mon(String species, int dex, String... aspects) {
        Pokemon p = new Pokemon();
        p.setSpecies(PokemonSpecies.register(species, dex));
        p.setAspects(new LinkedHashSet<>(List.of(aspects)));
        return p;
    }

    private static PokedexManager dex(String name) {
        return Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
    }

    private static void fillDex(String name, int from, int to) {
        // Each index records a different species id with no aspects, so a call adds to - from
        // unique species; fillDex(name, 0, 45) adds 45.
        for (int i = from; i < to; i++) dex(name).recordCatch(class_2960.method_60655("cobblemon", "seen" + i), Set.of());
    }

    private static void capture(Host h, Pokemon p) {
        // add returning false sends the Pokemon to the PC instead. The Pokedex is updated before
        // the event is posted, so the handler sees the new count.
        if (!Cobblemon.INSTANCE.getStorage().getParty(h.player).add(p)) Cobblemon.INSTANCE.getStorage().getPC(h.player).add(p);
        dex(h.player.method_5477().getString()).recordCatch(p.getSpecies().getResourceIdentifier(), p.getAspects());
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(p, h.player));
    }

    private static void equip(class_1309 entity, String slot, class_1792 item) {
        AccessoriesCapability.get(entity).equip(slot, item == null ? class_1799.field_8037 : new class_1799(item));
    }

    private static float rate(class_1309 thrower) {
        // Starting from 1f makes the returned rate equal the applied multiplier.
        PokemonCatchRateEvent e = new PokemonCatchRateEvent(thrower, 1f);
        CobblemonEvents.POKEMON_CATCH_RATE.post(e);
        return e.getCatchRate();
    }

    private static Float display(class_1657 player) {
        // null means no pokebelt:belt_bonus entry was produced for this player.
        CatchRateModifierResult r = CatchRateModifierRegistry.INSTANCE.evaluateAll(player).get(class_2960.method_60654("pokebelt:belt_bonus"));
        return r == null ? null : r.multiplier();
    }

    private static int count(class_3222 player, class_1792 item) {
        int n = 0;
        // Counts slots holding the item, not the number of items in them.
        for (int i = 0; i < player.method_31548().method_5439(); i++) n += player.method_31548().method_5438(i).method_31574(item) ? 1 : 0;
        return n;
    }

    private static long said(class_3222 player, String text) {
        return player.messages.stream().filter(m -> m.getString().contains(text)).count();
    }

    private static class_167 progress(class_3222 player, String id) {
        return player.method_14236().method_12882(player.field_13995.method_3851().method_12896(class_2960.method_60654(id)));
    }

    // Job 1: the worn Shiny Charm makes Cobblemon's shiny chance a third; not worn, no player or only a belt leave it
    @Test
    void shinyCharmThirdsTheShinyRateOnlyWhileWorn() {
        Host h = Host.join("cob_shiny", 0);
        ShinyChanceCalculationEvent event = new ShinyChanceCalculationEvent();
        CobblemonEvents.SHINY_CHANCE_CALCULATION.post(event);
        Pokemon p = mon("eevee", 133);
        // The base 8192 comes back unchanged with no charm, with only a belt, and for a null
        // player; only the worn charm divides it by 3.
        assertEquals(8192f, event.calculate(8192f, h.player, p));
        equip(h.player, "belt", POKEBELT);
        assertEquals(8192f, event.calculate(8192f, h.player, p));
        equip(h.player, "charm", SHINY_CHARM);
        assertEquals(8192f / 3f, event.calculate(8192f, h.player, p), 1e-3);
        assertEquals(8192f, event.calculate(8192f, null, p));
    }

    // Job 2: the charm is kept on death and given back once on respawn; other items drop, a living player's drop is normal
    @Test
    void shinyCharmIsKeptThroughDeathAndRespawn() {
        Host h = Host.join("cob_death", 0);
        List<class_1297> entities = h.player.method_37908().entities;
        assertNotNull(h.player.method_7329(new class_1799(SHINY_CHARM), false, true));
        h.player.method_31548().method_7394(new class_1799(SHINY_CHARM));
        h.player.method_31548().method_7394(new class_1799(class_1802.field_8477, 3));
        int before = entities.size();
        h.player.die();
        // Only the stack of three field_8477 drops, so the inventory charm is held back.
        List<class_1297> drops = entities.subList(before, entities.size());
        assertEquals(1, drops.size());
        assertTrue(((class_1542) drops.get(0)).method_6983().method_31574(class_1802.field_8477));
        class_3222 fresh = h.player.respawn();
        assertEquals(1, count(fresh, SHINY_CHARM));
        // A second respawn gives no charm, so the kept charm comes back only once.
        assertEquals(0, count(fresh.respawn(), SHINY_CHARM));
    }

    // Job 3: a worn belt multiplies the catch rate from the Pokedex on the server, from the belt's synced count on the client, and CatchRate Display shows it
    @Test
    void beltMultipliesCatchRateOnServerAndClient() {
        Host h = Host.join("cob_rate", 0);
        fillDex("cob_rate", 0, 45);
        equip(h.player, "belt", POKEBELT);
        // The 20 ticks sync the 45-catch count to the client before the Pokedex grows to 500. That
        // is why the server reports 2.0 but the client still reports 1.1.
        h.tick(20);
        fillDex("cob_rate", 45, 500);
        assertEquals(2.0f, rate(h.player), 1e-5);
        assertEquals(1.1f, rate(h.clientPlayer), 1e-5);
        assertEquals(2.0f, display(h.player), 1e-5);
        assertEquals(1.1f, display(h.clientPlayer), 1e-5);
    }

    // Job 3 refused: no belt, the setting off, or a multiplier of 1 leave the rate alone and give CatchRate Display nothing
    @Test
    void catchRateUnchangedWithoutBeltSettingOrCatches() {
        Host h = Host.join("cob_rate_off", 0);
        assertEquals(1f, rate(h.player));
        equip(h.player, "belt", POKEBELT);
        assertEquals(1f, rate(h.player));
        assertNull(display(h.player));
        fillDex("cob_rate_off", 0, 100);
        // Once 100 catches are recorded the multiplier goes above 1. Turning the setting off or
        // removing the belt brings the rate back to 1 and removes the registry entry.
        assertTrue(rate(h.player) > 1f);
        PokebeltConfig.get().enableCatchMultiplier = false;
        assertEquals(1f, rate(h.player));
        assertNull(display(h.player));
        equip(h.player, "belt", null);
        PokebeltConfig.get().enableCatchMultiplier = true;
        assertEquals(1f, rate(h.player));
        assertNull(display(h.player));
    }

    // Job 4: captures raise the count, announce milestones and the maximum once, and the catch card reaches the client
    @Test
    void capturesAnnounceMilestonesAndNotifyTheClient() {
        Host h = Host.join("cob_catch", 0);
        equip(h.player, "belt", POKEBELT);
        for (int i = 1; i <= 4; i++) capture(h, mon("cob_mon" + i, i));
        // Four unique catches produce no message; the fifth crosses the first milestone.
        assertEquals(0, h.player.messages.size());
        Pokemon pika = mon("pikachu", 25);
        pika.setShiny(true);
        pika.setLevel(12);
        capture(h, pika);
        assertEquals(1, said(h.player, "Capacity Expanded! §7You caught 5 unique Pokemon!"));
        List<class_3414> sounds = h.player.method_37908().sounds;
        assertEquals("minecraft:entity.player.levelup", sounds.get(sounds.size() - 1).toString());
        assertEquals("Pikachu", PokebeltClient.caughtPokemonName);
        assertEquals(List.of(12, 5, 10, 1, 25), List.of(PokebeltClient.caughtPokemonLevel, PokebeltClient.caughtCurrentCount,
                PokebeltClient.caughtNextMilestone, PokebeltClient.caughtSpeciesCount, PokebeltClient.caughtDexNumber));
        assertTrue(PokebeltClient.isShiny && PokebeltClient.caughtPokemonAspects.contains("shiny"));
        // A second Pikachu adds no unique species, so the count stays at 5 and no message is sent,
        // while that species' own count rises to 2.
        capture(h, mon("pikachu", 25));
        assertEquals(1, h.player.messages.size());
        assertEquals(List.of(5, 2), List.of(PokebeltClient.caughtCurrentCount, PokebeltClient.caughtSpeciesCount));
        for (int i = 6; i <= 31; i++) capture(h, mon("cob_mon" + i, i));
        // By 31 unique species there have been five milestone messages and exactly one maximum
        // message. The player is tagged for the maximum, and the next milestone then shows 1025.
        assertEquals(5, said(h.player, "Capacity Expanded!"));
        assertEquals(1, said(h.player, "Maximum Capacity Reached! §eYour belt now has 9 slots!"));
        assertTrue(h.player.method_5752().contains("pokebelt_seen_max_9"));
        assertEquals(List.of(31, 1025), List.of(PokebeltClient.caughtCurrentCount, PokebeltClient.caughtNextMilestone));
    }

    // Job 4: 200 catches grant cashback, 28 Unown forms grant u_nown_them, and both fill shine_shine_shine
    @Test
    void capturesGrantCashbackUnownAndShineAdvancements() {
        fillDex("cob_adv", 0, 199);
        Host h = Host.join("cob_adv", 0);
        capture(h, mon("cob_adv_mon", 300));
        // 199 pre-filled species plus this capture make 200. The only unmet criterion left in
        // shine_shine_shine is u_nown_them, so cashback already counts toward it.
        assertTrue(progress(h.player, "modid:belt/cashback").method_740());
        assertEquals(List.of("u_nown_them"), progress(h.player, "modid:belt/shine_shine_shine").method_731());
        for (char c = 'a'; c <= 'z'; c++) capture(h, mon("unown", 201, "character-" + c));
        capture(h, mon("unown", 201, "character-exclamation"));
        capture(h, mon("unown", 201, "character-a"));
        // a–z plus "exclamation" make 27 forms, and the repeated "character-a" adds none;
        // "question" is the 28th.
        assertFalse(progress(h.player, "modid:belt/u_nown_them").method_740());
        capture(h, mon("unown", 201, "character-question"));
        assertTrue(progress(h.player, "modid:belt/u_nown_them").method_740());
        assertTrue(progress(h.player, "modid:belt/shine_shine_shine").method_740());
    }

    // Job 5: joining caches the caught count, so the next capture compares against it; a max already held is announced once
    @Test
    void joinCachesCaughtCount() {
        fillDex("cob_join", 0, 7);
        Host h = Host.join("cob_join", 0);
        capture(h, mon("cob_join_mon", 400));
        // The capture takes the count from the cached 7 to 8, which crosses no milestone, so
        // nothing is announced.
        assertEquals(0, said(h.player, "Capacity Expanded!"));
        fillDex("cob_join_max", 0, 35);
        Host max = Host.join("cob_join_max", 0);
        equip(max.player, "belt", POKEBELT);
        capture(max, mon("cob_join_max1", 401));
        capture(max, mon("cob_join_max2", 402));
        // With 35 already recorded, the first capture announces the maximum and the second does
        // not repeat it; no expansion message is sent.
        assertEquals(List.of(0L, 1L), List.of(said(max.player, "Capacity Expanded!"), said(max.player, "Maximum Capacity Reached!")));
    }

    // Job 6: every 10 ticks the party's balls, which are out and the belt size reach the tracking client, only when changed
    @Test
    void partyDisplaySyncsEveryTenTicksWhenChanged() {
        Host other = Host.join("cob_party", 0);
        equip(other.player, "belt", POKEBELT);
        Host self = Host.join("cob_party_viewer", 0);
        Pokemon out = mon("cob_party_b", 501);
        out.setCaughtBall(new PokeBall(class_2960.method_60655("cobblemon", "great_ball")));
        Cobblemon.INSTANCE.getStorage().getParty(other.player).add(mon("cob_party_a", 500));
        Cobblemon.INSTANCE.getStorage().getParty(other.player).add(out);
        out.setEntity(new PokemonEntity(out));
        // wait is the number of ticks to the server's next multiple of 10, so the sync lands on
        // the last of them.
        int wait = 10 - Host.server.method_3780() % 10;
        self.tick(wait - 1);
        assertNull(PokebeltRenderer.beltDataCache.get(other.player.method_5667()));
        self.tick(1);
        SyncBeltDisplayPayload got = PokebeltRenderer.beltDataCache.get(other.player.method_5667());
        assertEquals(List.of("cobblemon:poke_ball", "cobblemon:great_ball", "", "", "", ""), got.balls());
        // outMask 2 is bit 1, set for the second party member because it has an entity. Empty
        // entries are padded with "" up to six.
        assertEquals(List.of(2, 3), List.of(got.outMask(), got.maxSlots()));
        assertEquals(List.of("", "", "", "", "", ""), PokebeltRenderer.beltDataCache.get(self.player.method_5667()).balls());
        PokebeltRenderer.beltDataCache.remove(other.player.method_5667());
        self.tick(10);
        // Nothing changed, so no payload is sent and the removed entry stays absent.
        assertNull(PokebeltRenderer.beltDataCache.get(other.player.method_5667()));
        out.setEntity(null);
        self.tick(10);
        // Clearing the entity changes the mask, so the next sync sends the entry again with mask
        // 0.
        assertEquals(0, PokebeltRenderer.beltDataCache.get(other.player.method_5667()).outMask());
    }

    // Job 7: TestPokemon.test reads a Pokemon's properties
    @Test
    void testPokemonRunsOnAPokemon() {
        Pokemon p = mon("mew", 151);
        p.setLevel(30);
        // Only checks that reading the properties throws nothing.
        assertDoesNotThrow(() -> TestPokemon.test(p));
    }
}
