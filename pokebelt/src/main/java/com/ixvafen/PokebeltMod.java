/*
 * Wires a Cobblemon belt accessory into the game: it registers items, a screen type, a dye-washing
 * cauldron interaction, network payloads and Cobblemon event hooks. The belt stores poké balls as
 * a list of stacks read through getBeltItems and written back through saveBeltItems. Slot capacity
 * comes from getMaxSlots, which combines the stack's stored min_slots and max_slots with its
 * upgrade and catch-bonus components. Server state lives in static UUID-keyed maps: caught-count
 * baselines, the last belt display sent, selected slots and pending spoofed stacks. The tick
 * handler settles spoofed-stack usage every tick and pushes belt display changes to tracking
 * players on one call in ten.
 */
package com.ixvafen;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.pokedex.CaughtCount;
import com.cobblemon.mod.common.api.pokedex.PokedexManager;
import com.cobblemon.mod.common.api.pokedex.SpeciesDexRecord;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.ixvafen.command.PokebeltCommand;
import com.ixvafen.component.PokebeltComponents;
import com.ixvafen.config.PokebeltConfig;
import com.ixvafen.gui.PokebeltScreenHandler;
import com.ixvafen.item.ShinyCharmItem;
import com.ixvafen.network.BeltActionPayload;
import com.ixvafen.network.CatchNotificationPayload;
import com.ixvafen.network.OpenBeltUiPayload;
import com.ixvafen.network.PokebeltScreenData;
import com.ixvafen.network.SyncBeltDisplayPayload;
import com.ixvafen.network.ThrowBallPayload;
import com.ixvafen.recipe.PokebeltDyeRecipe;
import com.ixvafen.recipe.PokebeltRecipes;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.slot.SlotEntryReference;
import io.wispforest.lavender.book.LavenderBookItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_167;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3917;
import net.minecraft.class_3965;
import net.minecraft.class_5556;
import net.minecraft.class_5620;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8779;
import net.minecraft.class_9062;
import net.minecraft.class_9279;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

public class PokebeltMod implements ModInitializer {
    public static final String MOD_ID = "modid";

    /**
     * Thread-local flag that starts false on every thread.
     */
    public static final ThreadLocal<Boolean> SKIP_BELT_INSERT = ThreadLocal.withInitial(() -> false);
    /**
     * Belt item limited to a stack size of 1, which matches one belt per accessory slot.
     */
    public static final class_1792 POKEBELT = new PokebeltItem(new class_1792.class_1793().method_7889(1));
    public static final class_1792 SHINY_CHARM = new ShinyCharmItem(new class_1792.class_1793().method_7889(1).method_24359());

    /**
     * Guide book item created through Lavender's book registration under the MOD_ID namespace; it
     * is only added to the creative tab here.
     */
    public static final class_1792 POKEBELT_GUIDE = LavenderBookItem.registerForBook(
            class_2960.method_60655(MOD_ID, "guide"),
            new class_1792.class_1793().method_7889(1));

    /**
     * Registered with PokebeltScreenData.CODEC, so the opening data built in getScreenOpeningData
     * is sent along and handed to the client-side PokebeltScreenHandler constructor as `data`.
     */
    public static final class_3917<PokebeltScreenHandler> POKEBELT_SCREEN_HANDLER = class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655("pokebelt", "belt_ui"),
            new ExtendedScreenHandlerType<>(
                    (syncId, inventory, data) -> new PokebeltScreenHandler(syncId, inventory, data),
                    PokebeltScreenData.CODEC));

    /**
     * Per-player baseline of the Pokédex caught count, seeded on join; the capture handler
     * compares against it to detect a new species.
     */
    public static final java.util.Map<UUID, Integer> PLAYER_CAUGHT_COUNTS = new java.util.HashMap<>();
    /**
     * Shiny charm counts keyed by player UUID; COPY_FROM hands them back and clears the entry
     * after a non-alive copy.
     */
    public static final java.util.Map<UUID, Integer> SAVED_SHINY_CHARMS = new java.util.HashMap<>();

    /**
     * Last belt display state string sent per player; clearing an entry forces the next sync to
     * resend.
     */
    public static final java.util.Map<UUID, String> BELT_STATE_CACHE = new java.util.HashMap<>();
    /**
     * Belt slot index last reported by each client through SyncActiveSlotPayload.
     */
    public static final java.util.Map<UUID, Integer> PLAYER_SELECTED_SLOTS = new java.util.HashMap<>();
    /**
     * Pending spoofed stacks, at most one per player; the server tick removes each entry and
     * settles it on the next tick.
     */
    public static final java.util.Map<UUID, TrackedSpoof> SPOOF_TRACKER = new HashMap<>();
    /**
     * Set only while action 1 inserts a belt stack into the player's inventory, so code running
     * inside that call can tell the stack comes from the belt.
     */
    public static final ThreadLocal<Boolean> IS_EXTRACTING_FROM_BELT = ThreadLocal.withInitial(() -> false);

    public static final class_1866<PokebeltDyeRecipe> POKEBELT_DYE_SERIALIZER = class_2378.method_10230(class_7923.field_41189, class_2960.method_60655(MOD_ID, "pokebelt_dye"), new class_1866<PokebeltDyeRecipe>(PokebeltDyeRecipe::new));

    @SuppressWarnings("deprecation")
    @Override
    public void onInitialize() {
        System.out.println("Pokebelt Mod Initializing...");
        // Config is loaded first because later hooks read PokebeltConfig.get() for slot counts,
        // milestone steps and the catch multiplier.
        PokebeltConfig.load();

        if (FabricLoader.getInstance().isModLoaded("catchrate-display")) {
            // The compat class is touched only when the other mod is loaded, and any exception is
            // logged so a failed hook does not stop the rest of initialisation.
            try {
                com.ixvafen.compat.CatchRateApiCompat.register();
                System.out.println("Successfully registered with CatchRate Display API.");
            } catch (Exception e) {
                System.err.println("Failed to register CatchRate Display API compat");
                e.printStackTrace();
            }
        }

        PokebeltComponents.register();
        PokebeltRecipes.register();

        PokebeltCommand.register();

        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "pokebelt"), POKEBELT);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "shiny_charm"), SHINY_CHARM);

        // Cauldron washing: when the belt carries BaseColor or OverlayColor, the server strips
        // both keys, drops the custom data entirely if nothing else is left, counts the stat,
        // changes the cauldron state and plays a sound. Both sides return the success result from
        // method_55644(isClient); a belt without colour keys gets field_47731, so the cauldron
        // does not react.
        class_5620.field_27776.comp_1982().put(POKEBELT, (state, world, pos, player, hand, stack) -> {
            class_9279 customData = stack.method_57824(class_9334.field_49628);

            if (customData != null) {
                class_2487 nbt = customData.method_57461();

                if (nbt.method_10545("BaseColor") || nbt.method_10545("OverlayColor")) {
                    if (!world.field_9236) {
                        nbt.method_10551("BaseColor");
                        nbt.method_10551("OverlayColor");

                        if (nbt.method_33133()) {
                            stack.method_57381(class_9334.field_49628);
                        } else {
                            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                        }

                        player.method_7281(class_3468.field_15382);
                        class_5556.method_31650(state, world, pos);
                        world.method_8396(null, pos, class_3417.field_14660, class_3419.field_15245, 0.8f, 1.2f);
                    }
                    return class_9062.method_55644(world.field_9236);
                }
            }
            return class_9062.field_47731;
        });

        // Adds three ready-made tiers whose belt_tier strings exactly match the "Great belt" and
        // "Ultra belt" checks in getBaseSlots and getAbsoluteMaxSlots; any other value, including
        // "Base belt", falls back to the base config.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
            class_1799 beltBase = new class_1799(POKEBELT);
            class_2487 baseNbt = new class_2487();
            baseNbt.method_10582("belt_tier", "Base belt");
            baseNbt.method_10569("BaseColor", 0xFFFFFF);
            baseNbt.method_10569("OverlayColor", 0xEE1515);
            beltBase.method_57379(class_9334.field_49628, class_9279.method_57456(baseNbt));
            content.method_45420(beltBase);

            class_1799 beltGreat = new class_1799(POKEBELT);
            class_2487 greatNbt = new class_2487();
            greatNbt.method_10582("belt_tier", "Great belt");
            greatNbt.method_10569("BaseColor", 0x3B7BC2);
            greatNbt.method_10569("OverlayColor", 0xEE1515);
            beltGreat.method_57379(class_9334.field_49628, class_9279.method_57456(greatNbt));
            content.method_45420(beltGreat);

            class_1799 beltUltra = new class_1799(POKEBELT);
            class_2487 ultraNbt = new class_2487();
            ultraNbt.method_10582("belt_tier", "Ultra belt");
            ultraNbt.method_10569("BaseColor", 0x333333);
            ultraNbt.method_10569("OverlayColor", 0xFBAC2D);
            beltUltra.method_57379(class_9334.field_49628, class_9279.method_57456(ultraNbt));
            content.method_45420(beltUltra);

            content.method_45420(new class_1799(SHINY_CHARM));
            content.method_45420(new class_1799(POKEBELT_GUIDE));
        });

        // Only on a copy where alive is false are saved charms given back, as one stack of
        // `amount`; the map entry is removed only after a positive amount was restored.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            if (!alive) {
                int amount = SAVED_SHINY_CHARMS.getOrDefault(oldPlayer.method_5667(), 0);
                if (amount > 0) {
                    newPlayer.method_31548().method_7394(new class_1799(SHINY_CHARM, amount));
                    SAVED_SHINY_CHARMS.remove(oldPlayer.method_5667());
                }
            }
        });

        // Networking
        PayloadTypeRegistry.playC2S().register(ThrowBallPayload.ID, ThrowBallPayload.CODEC);
        // Client-to-server payloads (throw, belt action, open UI) and server-to-client payloads
        // (catch notification, display sync) must be registered before the receivers below can use
        // their IDs.
        PayloadTypeRegistry.playC2S().register(BeltActionPayload.ID, BeltActionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CatchNotificationPayload.ID, CatchNotificationPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncBeltDisplayPayload.ID, SyncBeltDisplayPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OpenBeltUiPayload.ID, OpenBeltUiPayload.CODEC);

        // Opens the belt screen on the server thread. Items are copied into a fresh container
        // sized to the current capacity; entries beyond maxSlots are left out of the container.
        // For example, 7 stored items with maxSlots 5 show only the first five.
        ServerPlayNetworking.registerGlobalReceiver(OpenBeltUiPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_1799 beltStack = getEquippedBelt(player);
                if (beltStack.method_7960()) return;

                int maxSlots = getMaxSlots(beltStack, player);
                List<class_1799> items = getBeltItems(beltStack);
                class_1277 inv = new class_1277(maxSlots);
                for (int i = 0; i < Math.min(items.size(), maxSlots); i++) {
                    inv.method_5447(i, items.get(i).method_7972());
                }

                player.method_17355(new ExtendedScreenHandlerFactory<PokebeltScreenData>() {
                    @Override
                    public PokebeltScreenData getScreenOpeningData(class_3222 player) {
                        // Fallback colours used when the belt stack has no BaseColor or
                        // OverlayColor key.
                        int baseColor = 0xFFFFFF;
                        int overlayColor = 0xFF6B50;

                        class_9279 customData = beltStack.method_57824(class_9334.field_49628);
                        if (customData != null) {
                            class_2487 nbt = customData.method_57461();
                            if (nbt.method_10545("BaseColor")) baseColor = nbt.method_10550("BaseColor");
                            if (nbt.method_10545("OverlayColor")) overlayColor = nbt.method_10550("OverlayColor");
                        }

                        return new PokebeltScreenData(maxSlots, baseColor, overlayColor);
                    }
                    @Override public class_2561 method_5476() { return class_2561.method_43471(POKEBELT.method_7876()); }
                    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 playerEntity) {
                        // The handler gets the same temporary container filled above plus the live
                        // belt stack, so any write-back to the belt happens through the handler.
                        return new PokebeltScreenHandler(syncId, playerInventory, inv, maxSlots, beltStack);
                    }
                });
            });
        });

        PayloadTypeRegistry.playC2S().register(com.ixvafen.network.SyncActiveSlotPayload.ID, com.ixvafen.network.SyncActiveSlotPayload.CODEC);

        // Stores the client's reported slot without range checks; the value is just recorded here.
        ServerPlayNetworking.registerGlobalReceiver(com.ixvafen.network.SyncActiveSlotPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                PLAYER_SELECTED_SLOTS.put(context.player().method_5667(), payload.slot());
            });
        });

        // Clearing the cached display state makes the next throttled tick resend the belt to
        // trackers. Seeding the caught-count baseline means the first capture after login only
        // counts as a new species if the Pokédex count actually rises.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            BELT_STATE_CACHE.remove(player.method_5667());

            int currentCount = getExactCaughtCount(player);
            PLAYER_CAUGHT_COUNTS.put(player.method_5667(), currentCount);
        });

        // SERVER TICK
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs for every online player on every call, before the throttle below, so spoofed
            // usage is settled promptly. remove() clears the entry whether or not anything was
            // consumed.
            for (class_3222 player : server.method_3760().method_14571()) {
                // Take whatever was used up from a spoofed stack out of the belt as well
                TrackedSpoof tracked = SPOOF_TRACKER.remove(player.method_5667());

                if (tracked != null) {
                    // Only a drop in count is applied to the belt. For example, initialCount 16
                    // and a spoofed stack now at 13 gives a difference of 3, so the belt slot goes
                    // from 16 to 13, and the entry is removed when it reaches zero.
                    if (tracked.spoofedStack.method_7947() < tracked.initialCount) {
                        List<class_1799> items = getBeltItems(tracked.beltStack);
                        // Skip if the tracked slot no longer exists
                        if (tracked.slotIndex >= 0 && tracked.slotIndex < items.size()) {
                            class_1799 original = items.get(tracked.slotIndex);
                            int difference = tracked.initialCount - tracked.spoofedStack.method_7947();
                            original.method_7934(difference);
                            if (original.method_7960()) {
                                items.remove(tracked.slotIndex);
                            } else {
                                items.set(tracked.slotIndex, original);
                            }
                            saveBeltItems(tracked.beltStack, items);
                        }
                    }
                }
            }

            // The display sync below only runs when method_3780() is a multiple of 10.
            if (server.method_3780() % 10 != 0) return;

            for (class_3222 player : server.method_3760().method_14571()) {
                PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
                List<String> balls = new ArrayList<>();
                // Bit i is set when party slot i holds a Pokémon whose getEntity() is non-null.
                // For example, entities for slots 0 and 2 give 0b101, which is 5.
                int outMask = 0;
                for (int i = 0; i < 6; i++) {
                    Pokemon p = party.get(i);
                    // Empty party slots add "" so the list always has six entries and positions
                    // line up with party slots.
                    if (p == null) balls.add("");
                    else {
                        balls.add(class_7923.field_41178.method_10221(p.getCaughtBall().item()).toString());
                        if (p.getEntity() != null) outMask |= (1 << i);
                    }
                }

                class_1799 beltStack = getEquippedBelt(player);
                int maxSlots = getMaxSlots(beltStack, player);

                // Fingerprint of the display: the six ball ids, then the mask and slot count
                // concatenated as digits. A payload goes out only when this string differs from
                // the cached one.
                String currentState = balls.toString() + outMask + maxSlots;
                String lastState = BELT_STATE_CACHE.getOrDefault(player.method_5667(), "");

                if (!currentState.equals(lastState)) {
                    BELT_STATE_CACHE.put(player.method_5667(), currentState);
                    SyncBeltDisplayPayload payload = new SyncBeltDisplayPayload(player.method_5667(), balls, outMask, maxSlots);

                    // Each tracking player gets the payload only if it can receive that channel,
                    // and the owner is sent it separately.
                    for (class_3222 tracker : net.fabricmc.fabric.api.networking.v1.PlayerLookup.tracking(player)) {
                        if (ServerPlayNetworking.canSend(tracker, SyncBeltDisplayPayload.ID)) ServerPlayNetworking.send(tracker, payload);
                    }

                    if (ServerPlayNetworking.canSend(player, SyncBeltDisplayPayload.ID)) ServerPlayNetworking.send(player, payload);
                }
            }
        });

        // Dispatches belt actions on the server thread. 0 stores the main-hand stack, 1 moves a
        // belt slot into the inventory, 2 drops one item from a slot, 3 moves a stack from an open
        // container slot into the belt. Any change is saved once at the end.
        ServerPlayNetworking.registerGlobalReceiver(BeltActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                int actionId = payload.actionId();
                int slot = payload.slot();

                class_1799 beltStack = getEquippedBelt(player);
                if (beltStack.method_7960()) return;

                List<class_1799> items = getBeltItems(beltStack);
                boolean needsSave = false;

                if (actionId == 0) {
                    class_1799 handStack = player.method_6047();
                    // Two passes: first top up existing entries that method_31577 matches, up to
                    // each entry's max count, then put any remainder into a new entry if there are
                    // fewer entries than getMaxSlots. For example, 20 in hand and a matching entry
                    // at 60/64 moves 4, and the other 16 become a new entry when capacity allows.
                    if (!handStack.method_7960() && canBeStoredInBelt(handStack)) {
                        for (class_1799 slotStack : items) {
                            if (class_1799.method_31577(slotStack, handStack)) {
                                int space = slotStack.method_7914() - slotStack.method_7947();
                                if (space <= 0) continue;
                                int transfer = Math.min(space, handStack.method_7947());
                                slotStack.method_7933(transfer);
                                handStack.method_7934(transfer);
                                needsSave = true;
                                if (handStack.method_7960()) break;
                            }
                        }

                        if (!handStack.method_7960() && items.size() < getMaxSlots(beltStack, player)) {
                            items.add(handStack.method_7972());
                            handStack.method_7939(0);
                            needsSave = true;
                        }
                    }
                }
                else if (actionId == 1) {
                    // Out-of-range slots are ignored. Whatever is left in ballStack after the
                    // insert call stays in the slot; only an emptied stack removes the entry.
                    if (slot >= 0 && slot < items.size()) {
                        class_1799 ballStack = items.get(slot);

                        // The finally block resets the flag even if the inventory insert throws,
                        // so the thread-local never stays true.
                        IS_EXTRACTING_FROM_BELT.set(true);
                        try {
                            player.method_31548().method_7394(ballStack);
                        } finally {
                            IS_EXTRACTING_FROM_BELT.set(false);
                        }
                        if (ballStack.method_7960()) items.remove(slot);
                        needsSave = true;
                    }
                }
                else if (actionId == 2) {
                    if (slot >= 0 && slot < items.size()) {
                        class_1799 targetStack = items.get(slot);
                        // Splits off a single item. The entry is removed when that was the last
                        // item, otherwise the shrunk stack is put back.
                        class_1799 dropStack = targetStack.method_7971(1);
                        if (!dropStack.method_7960()) {
                            player.method_7329(dropStack, false, true);
                            if (targetStack.method_7960()) items.remove(slot);
                            else items.set(slot, targetStack);
                            needsSave = true;
                        }
                    }
                }
                else if (actionId == 3) {
                    // Refused while the belt's own screen is open, because the belt contents are
                    // then handled by that screen.
                    if (player.field_7512 instanceof PokebeltScreenHandler) {
                        return;
                    }

                    if (player.field_7512 == null) return;
                    // slot indexes the open handler's slot list and must be in range, since it
                    // comes from the client.
                    if (slot >= 0 && slot < player.field_7512.field_7761.size()) {
                        class_1735 screenSlot = player.field_7512.field_7761.get(slot);
                        class_1799 slotStack = screenSlot.method_7677();

                        if (!slotStack.method_7960() && canBeStoredInBelt(slotStack)) {
                            for (class_1799 beltItem : items) {
                                if (class_1799.method_31577(beltItem, slotStack)) {
                                    int space = beltItem.method_7914() - beltItem.method_7947();
                                    if (space <= 0) continue;
                                    int transfer = Math.min(space, slotStack.method_7947());
                                    // Items are pulled through the slot's method_32753, and only
                                    // the count actually returned is added to the belt entry, so a
                                    // slot that gives back less than asked does not create items.
                                    class_1799 taken = screenSlot.method_32753(transfer, transfer, player);
                                    beltItem.method_7933(taken.method_7947());
                                    needsSave = true;
                                    if (screenSlot.method_7677().method_7960()) break;
                                }
                            }

                            // A leftover goes into a new entry only when there is a free entry
                            // under getMaxSlots; the whole remaining count is requested from the
                            // slot.
                            if (!screenSlot.method_7677().method_7960() && items.size() < getMaxSlots(beltStack, player)) {
                                class_1799 toAdd = screenSlot.method_7677().method_7972();
                                class_1799 taken = screenSlot.method_32753(toAdd.method_7947(), toAdd.method_7947(), player);
                                items.add(taken);
                                needsSave = true;
                            }

                            // The slot and handler are only notified when something moved.
                            if (needsSave) {
                                screenSlot.method_7668();
                                player.field_7512.method_7623();
                            }
                        }
                    }
                }

                if (needsSave) {
                    saveBeltItems(beltStack, items);
                    // Insert sound for actions 0 and 3, remove sound for action 1; a drop (action
                    // 2) saves without a sound.
                    if (actionId == 0 || actionId == 3) {
                        player.method_37908().method_8396(null, player.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.bundle.insert")), class_3419.field_15248, 0.8f, 1.0f);
                    } else if (actionId == 1) {
                        player.method_37908().method_8396(null, player.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.bundle.remove_one")), class_3419.field_15248, 0.8f, 1.0f);
                    }
                }
            });
        });

        // Throws from a belt slot by briefly putting a copy of that ball in the main hand, using
        // it, then reading back what is left.
        ServerPlayNetworking.registerGlobalReceiver(ThrowBallPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                int chosenSlot = payload.slot();

                class_1799 beltStack = getEquippedBelt(player);
                if (beltStack.method_7960()) return;

                List<class_1799> items = getBeltItems(beltStack);

                if (chosenSlot >= 0 && chosenSlot < items.size()) {
                    class_1799 ballStack = items.get(chosenSlot);
                    if (!ballStack.method_7960()) {

                        // The real main-hand stack is kept aside and restored after the use,
                        // whatever happens in the try block.
                        class_1799 originalMainHand = player.method_5998(class_1268.field_5808);
                        player.method_6122(class_1268.field_5808, ballStack.method_7972());

                        try {
                            // Looks up to 5.0 blocks ahead. If the hit block's id path contains
                            // fossil, tank, restoration or machine, the ball is used on that
                            // block; otherwise it is used as an item.
                            class_239 hit = player.method_5745(5.0, 1.0f, false);
                            boolean usedOnMachine = false;

                            if (hit != null && hit.method_17783() == class_239.class_240.field_1332) {
                                class_3965 blockHit = (class_3965) hit;
                                class_2680 state = player.method_37908().method_8320(blockHit.method_17777());
                                String blockName = class_7923.field_41175.method_10221(state.method_26204()).method_12832().toLowerCase();

                                if (blockName.contains("fossil") || blockName.contains("tank") || blockName.contains("restoration") || blockName.contains("machine")) {
                                    player.field_13974.method_14262(player, player.method_51469(), player.method_5998(class_1268.field_5808), class_1268.field_5808, blockHit);
                                    usedOnMachine = true;
                                }
                            }

                            if (!usedOnMachine) {
                                player.method_5998(class_1268.field_5808).method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The main-hand stack after use reflects what was consumed. It replaces
                        // the belt entry, or the entry is removed when nothing is left.
                        class_1799 modifiedBall = player.method_5998(class_1268.field_5808);
                        player.method_6122(class_1268.field_5808, originalMainHand);

                        if (modifiedBall.method_7960()) items.remove(chosenSlot);
                        else items.set(chosenSlot, modifiedBall);
                        saveBeltItems(beltStack, items);
                    }
                }
            });
        });

        // With a shiny charm found among the equipped accessories, the rate is divided by 3, for
        // example 8192 becomes about 2730.67. A null player or no capability leaves the rate
        // unchanged.
        CobblemonEvents.SHINY_CHANCE_CALCULATION.subscribe(Priority.NORMAL, event -> {
            event.addModificationFunction((currentRate, player, pokemon) -> {
                if (player != null) {
                    AccessoriesCapability capability = AccessoriesCapability.get(player);
                    if (capability != null) {
                        for (SlotEntryReference entry : capability.getAllEquipped()) {
                            if (entry.stack().method_31574(SHINY_CHARM)) return currentRate / 3.0f;
                        }
                    }
                }
                return currentRate;
            });
            return Unit.INSTANCE;
        });

        CobblemonEvents.POKEMON_CATCH_RATE.subscribe(Priority.NORMAL, event -> {
            // Catch multiplier scales from 1.0 up to 2.0 by caught count, reaching 2.0 at 450
            // caught. For example, step 5 and 90 caught gives steps 18 of 90, a fraction of 0.2
            // and a multiplier of 1.2.
            if (PokebeltConfig.get().enableCatchMultiplier) {
                if (event.getThrower() instanceof class_1657 player) {
                    class_1799 beltStack = getEquippedBelt(player);
                    if (beltStack != null && !beltStack.method_7960()) {
                        // On the client, read the synced count from the belt
                        int caughtCount = player.method_37908().method_8608()
                                ? beltStack.method_57825(PokebeltComponents.CAUGHT_COUNT, 0)
                                : getExactCaughtCount(player);

                        // Integer division: progress only moves in whole milestone steps, and
                        // Math.max(1, …) avoids dividing by zero when the step is set to 0 or
                        // less.
                        int steps = caughtCount / Math.max(1, PokebeltConfig.get().catchMilestoneStep);
                        int maxSteps = 450 / Math.max(1, PokebeltConfig.get().catchMilestoneStep);

                        float bonusFraction = Math.min((float) steps / maxSteps, 1.0f);
                        float multiplier = 1.0f + (bonusFraction * 1.0f);

                        event.setCatchRate(event.getCatchRate() * multiplier);
                    }
                }
            }
            return Unit.INSTANCE;
        });

        // CAPTURE EVENT (KEEPS CACHE UPDATED)
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.NORMAL, event -> {
            // All capture work sits in one try block, so a failure logs the error and skips the
            // rest instead of breaking the event.
            class_3222 player = event.getPlayer();
            try {
                int currentCount = getExactCaughtCount(player);
                int prevCount = PLAYER_CAUGHT_COUNTS.getOrDefault(player.method_5667(), 0);
                // A new species means the Pokédex caught count rose above the stored baseline;
                // only then is the baseline advanced.
                boolean isNewSpecies = currentCount > prevCount;
                if (isNewSpecies) PLAYER_CAUGHT_COUNTS.put(player.method_5667(), currentCount);

                class_1799 beltStack = getEquippedBelt(player);
                int minSlots = getBaseSlots(beltStack);
                int maxSlots = getAbsoluteMaxSlots(beltStack);
                // The number of upgrades the belt can take between its base and absolute maximum,
                // never negative.
                int maxPossibleUpgrades = Math.max(0, maxSlots - minSlots);

                int craftBonus = 0;
                int highestSeenMax = 0;
                // Finds the largest N among the player's "pokebelt_seen_max_N" tags and ignores
                // tags with a bad suffix. For example, tags for 10 and 12 give 12.
                for (String tag : player.method_5752()) {
                    if (tag.startsWith("pokebelt_seen_max_")) {
                        try {
                            int val = Integer.parseInt(tag.substring("pokebelt_seen_max_".length()));
                            if (val > highestSeenMax) highestSeenMax = val;
                        } catch (NumberFormatException ignored) {}
                    }
                }
                boolean seenMaxMsg = highestSeenMax >= maxSlots;

                if (!beltStack.method_7960()) craftBonus = beltStack.method_57825(PokebeltComponents.UPGRADE_COUNT, 0);

                int prevCatchBonus = getCatchBonus(prevCount, beltStack);
                int currCatchBonus = getCatchBonus(currentCount, beltStack);

                // Example: min 6, max 12, so 6 upgrades are possible, with craftBonus 2 and step
                // 5. Going from 19 to 20 caught moves the catch bonus from 3 to 4, so the total
                // goes from 5 to 6. wasBelowMax and isNowMax are both true, which makes this
                // justHitMax.
                boolean wasBelowMax = prevCatchBonus + craftBonus < maxPossibleUpgrades;
                boolean isNowMax = currCatchBonus + craftBonus >= maxPossibleUpgrades;

                boolean justHitMax = isNewSpecies && wasBelowMax && isNowMax;
                // True when the belt was already full before this capture; it triggers the max
                // message only if that maxSlots value has no seen tag yet.
                boolean isAlreadyMax = !wasBelowMax && isNowMax;

                // The expansion message needs a new species that crossed a step without reaching,
                // or already being at, the maximum.
                if (isNewSpecies && currCatchBonus > prevCatchBonus && !isAlreadyMax && !justHitMax) {
                    player.method_7353(class_2561.method_43470("§a[Pokebelt] Capacity Expanded! §7You caught " + currentCount + " unique Pokemon!").method_27692(class_124.field_1060), false);
                    player.method_37908().method_8396(null, player.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "entity.player.levelup")), class_3419.field_15248, 1.0f, 1.0f);
                }

                // The max message is tagged with the current maxSlots, so it shows again if a belt
                // with a larger maximum is worn later.
                if ((justHitMax || (isAlreadyMax && !seenMaxMsg)) && !beltStack.method_7960()) {
                    player.method_7353(class_2561.method_43470("§6[Pokebelt] Maximum Capacity Reached! §eYour belt now has " + maxSlots + " slots!").method_27692(class_124.field_1065), false);
                    player.method_37908().method_8396(null, player.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "ui.toast.challenge_complete")), class_3419.field_15248, 1.0f, 1.0f);
                    player.method_5780("pokebelt_seen_max_" + maxSlots);
                }

                // At maximum, 1025 is sent as the target instead of the next step.
                int nextMilestone = isNowMax ? 1025 : getNextMilestoneTarget(currentCount, beltStack);

                Pokemon p = event.getPokemon();
                String speciesName = p.getSpecies().getResourceIdentifier().toString();
                String formName = p.getForm().getName().toLowerCase();
                String aspects = String.join(" ", p.getAspects()).toLowerCase();
                boolean isShiny = p.getShiny();
                int pokeLevel = p.getLevel();

                class_2960 speciesId = p.getSpecies().getResourceIdentifier();
                int speciesCount = getOwnedSpeciesCount(player, speciesId);
                // The notification never shows a count below 1 for the species just caught.
                if (speciesCount == 0) speciesCount = 1;

                if (ServerPlayNetworking.canSend(player, CatchNotificationPayload.ID)) {
                    ServerPlayNetworking.send(player, new CatchNotificationPayload(
                            speciesName, formName, aspects, isShiny, pokeLevel, currentCount, nextMilestone, speciesCount
                    ));
                }

                // The cashback advancement is awarded at 200 or more caught.
                if (currentCount >= 200) {
                    grantAdvancement(player, "modid:belt/cashback");
                }

                // Counts the Unown record's aspects that start with "character-". Any failure
                // reading the Pokédex leaves the count at 0, and 28 or more awards the Unown
                // advancement.
                int unownCount = 0;
                try {
                    class_2960 unownId = class_2960.method_60655("cobblemon", "unown");
                    PokedexManager dexData = Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(player.method_5667());
                    SpeciesDexRecord unownRecord = dexData.getSpeciesRecords().get(unownId);
                    if (unownRecord != null) {
                        for (String aspect : unownRecord.getAspects()) {
                            if (aspect.startsWith("character-")) unownCount++;
                        }
                    }
                } catch (Exception ignored) {}

                if (unownCount >= 28) {
                    grantAdvancement(player, "modid:belt/u_nown_them");
                }

                // Looked up again after granting, so advancements awarded by this same capture
                // count toward shine_shine_shine.
                class_8779 cashbackAdv = player.field_13995.method_3851().method_12896(class_2960.method_60654("modid:belt/cashback"));
                class_8779 unownAdv = player.field_13995.method_3851().method_12896(class_2960.method_60654("modid:belt/u_nown_them"));

                boolean hasCashback = cashbackAdv != null && player.method_14236().method_12882(cashbackAdv).method_740();
                boolean hasUnown = unownAdv != null && player.method_14236().method_12882(unownAdv).method_740();

                class_8779 shineAdv = player.field_13995.method_3851().method_12896(class_2960.method_60654("modid:belt/shine_shine_shine"));

                // Each held advancement awards the matching named criterion on shine_shine_shine;
                // a missing advancement id does nothing.
                if (shineAdv != null) {
                    if (hasCashback) player.method_14236().method_12878(shineAdv, "cashback");
                    if (hasUnown) player.method_14236().method_12878(shineAdv, "u_nown_them");
                }

            } catch (Exception e) { e.printStackTrace(); }
            return Unit.INSTANCE;
        });
    }

    /**
     * Counts party and PC entries whose species id equals speciesId. Null entries are skipped, and
     * on an exception the count so far is returned.
     */
    public static int getOwnedSpeciesCount(class_3222 player, class_2960 speciesId) {
        int count = 0;
        try {
            PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
            for (Pokemon p : party) {
                if (p != null && p.getSpecies().getResourceIdentifier().equals(speciesId)) count++;
            }
            PCStore pc = Cobblemon.INSTANCE.getStorage().getPC(player);
            for (Pokemon p : pc) {
                if (p != null && p.getSpecies().getResourceIdentifier().equals(speciesId)) count++;
            }
        } catch (Exception e) { e.printStackTrace(); }
        return count;
    }

    public static int getCatchBonus(int count, class_1799 beltStack) {
        // A step below 1 falls back to 5. The result is count / step capped at the belt's upgrade
        // room, for example 37 caught with step 5 gives 7, capped to 6 when min is 6 and max is
        // 12.
        int step = PokebeltConfig.get().catchMilestoneStep;
        if (step < 1) step = 5;
        int minSlots = getBaseSlots(beltStack);
        int maxSlots = getAbsoluteMaxSlots(beltStack);
        int maxPossibleUpgrades = Math.max(0, maxSlots - minSlots);
        return Math.min(count / step, maxPossibleUpgrades);
    }

    /**
     * Only a server player has a server-side Pokédex count; any other player gets 0.
     */
    public static int getPlayerCatchBonus(class_1657 player, class_1799 beltStack) {
        if (player instanceof class_3222 serverPlayer) {
            int caughtCount = getExactCaughtCount(serverPlayer);
            return getCatchBonus(caughtCount, beltStack);
        }
        return 0;
    }

    public static int getNextMilestoneTarget(int currentCount, class_1799 beltStack) {
        int step = PokebeltConfig.get().catchMilestoneStep;
        if (step < 1) step = 5;
        // Next multiple of the step strictly above currentCount: 37 gives 40, and 40 gives 45.
        // beltStack is not used.
        return ((currentCount / step) + 1) * step;
    }

    /**
     * Reads the global caught count from the player's Cobblemon Pokédex data; any exception yields
     * 0.
     */
    public static int getExactCaughtCount(class_1657 player) {
        try {
            PokedexManager dexData = Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(player.method_5667());
            return dexData.getGlobalCalculatedValue(CaughtCount.INSTANCE);
        } catch (Exception e) { return 0; }
    }

    public static int getBaseSlots(class_1799 beltStack) {
        class_9279 customData = beltStack.method_57825(class_9334.field_49628, class_9279.field_49302);
        // A stored min_slots wins, so a belt keeps its first-resolved value even if the config
        // changes later.
        if (customData.method_57450("min_slots")) {
            return customData.method_57461().method_10550("min_slots");
        }
        // A missing belt_tier counts as "Base belt", and any unrecognised tier also uses the base
        // config value.
        String tier = customData.method_57450("belt_tier") ? customData.method_57461().method_10558("belt_tier") : "Base belt";
        int configMin = PokebeltConfig.get().baseBeltMinSlots;
        if (tier.equals("Great belt")) configMin = PokebeltConfig.get().greatBeltMinSlots;
        else if (tier.equals("Ultra belt")) configMin = PokebeltConfig.get().ultraBeltMinSlots;
        // Writes the resolved min_slots back onto a non-empty belt so later reads take the early
        // return above.
        if (!beltStack.method_7960()) {
            class_2487 nbt = customData.method_57461();
            nbt.method_10569("min_slots", configMin);
            beltStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }
        return configMin;
    }

    public static int getAbsoluteMaxSlots(class_1799 beltStack) {
        class_9279 customData = beltStack.method_57825(class_9334.field_49628, class_9279.field_49302);
        if (customData.method_57450("max_slots")) return customData.method_57461().method_10550("max_slots");
        String tier = customData.method_57450("belt_tier") ? customData.method_57461().method_10558("belt_tier") : "Base belt";
        int configMax = PokebeltConfig.get().baseBeltMaxSlots;
        if (tier.equals("Great belt")) configMax = PokebeltConfig.get().greatBeltMaxSlots;
        else if (tier.equals("Ultra belt")) configMax = PokebeltConfig.get().ultraBeltMaxSlots;
        // Same write-back as getBaseSlots, fixing max_slots on the belt the first time it is
        // resolved.
        if (!beltStack.method_7960()) {
            class_2487 nbt = customData.method_57461();
            nbt.method_10569("max_slots", configMax);
            beltStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }
        return configMax;
    }

    /**
     * Capacity = min(base + craft upgrades + stored CATCH_BONUS, absolute max). For example, base
     * 4, craft 2, catch 3 and max 8 give min(9, 8) = 8. It uses the CATCH_BONUS component, not a
     * fresh Pokédex count, and player is not read.
     */
    public static int getMaxSlots(class_1799 beltStack, class_1657 player) {
        int craftBonus = beltStack.method_57825(PokebeltComponents.UPGRADE_COUNT, 0);
        int catchBonus = beltStack.method_57825(PokebeltComponents.CATCH_BONUS, 0);
        int baseSlots = getBaseSlots(beltStack);
        int maxSlots = getAbsoluteMaxSlots(beltStack);
        class_9279 customData = beltStack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = customData.method_57461();
        boolean needsUpdate = false;
        // Removes the legacy_belt and v3_belt markers, writing the custom data back only when one
        // was present and the belt is not empty.
        if (nbt.method_10545("legacy_belt") || nbt.method_10545("v3_belt")) {
            nbt.method_10551("legacy_belt");
            nbt.method_10551("v3_belt");
            needsUpdate = true;
        }
        if (needsUpdate && !beltStack.method_7960()) beltStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return Math.min(baseSlots + craftBonus + catchBonus, maxSlots);
    }

    /**
     * Returns true only when the whole ground stack went into the belt and the entity was
     * discarded. A partial pickup updates the entity's stack and returns false; so does a full
     * belt or a stack that cannot be stored.
     */
    public static boolean tryPickupToBelt(class_3222 player, class_1542 entity) {
        class_1799 pickupStack = entity.method_6983();
        if (!canBeStoredInBelt(pickupStack)) return false;

        class_1799 beltStack = getEquippedBelt(player);
        if (beltStack.method_7960()) return false;

        List<class_1799> items = getBeltItems(beltStack);
        boolean changed = false;
        int initialCount = pickupStack.method_7947();

        // Same merge-then-new-entry order as action 0, applied to the ground stack.
        for (class_1799 slotStack : items) {
            if (class_1799.method_31577(slotStack, pickupStack)) {
                int space = slotStack.method_7914() - slotStack.method_7947();
                if (space <= 0) continue;
                int transfer = Math.min(space, pickupStack.method_7947());
                slotStack.method_7933(transfer);
                pickupStack.method_7934(transfer);
                changed = true;
                if (pickupStack.method_7960()) break;
            }
        }

        if (!pickupStack.method_7960() && items.size() < getMaxSlots(beltStack, player)) {
            items.add(pickupStack.method_7972());
            pickupStack.method_7939(0);
            changed = true;
        }

        if (changed) {
            saveBeltItems(beltStack, items);

            // Only the amount actually moved is reported through method_6103.
            int pickedUpCount = initialCount - pickupStack.method_7947();
            player.method_6103(entity, pickedUpCount);
            // Pickup sound at volume 0.2, with pitch 2.0 plus 1.4 times the difference of two
            // random draws.
            player.method_37908().method_8396(null, player.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "entity.item.pickup")), class_3419.field_15248, 0.2f, ((player.method_59922().method_43057() - player.method_59922().method_43057()) * 1.4f + 2.0f));

            // A fully consumed entity is discarded; otherwise its stack is set to what is left.
            if (pickupStack.method_7960()) {
                entity.method_31472();
                return true;
            } else {
                entity.method_6979(pickupStack);
            }
        }
        return false;
    }

    /**
     * Returns the stack of the first equipped accessory holding POKEBELT, or field_8037 when there
     * is no capability or no belt. Callers test the result with method_7960.
     */
    public static class_1799 getEquippedBelt(class_1657 player) {
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability != null) {
            for (SlotEntryReference entry : capability.getAllEquipped()) {
                if (entry.stack().method_31574(POKEBELT)) return entry.stack();
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Builds a new mutable ArrayList of method_7972 results for each non-empty entry in the belt's
     * container component; a belt without that component yields an empty list.
     */
    public static List<class_1799> getBeltItems(class_1799 beltStack) {
        class_9288 container = beltStack.method_57825(class_9334.field_49622, class_9288.field_49334);
        List<class_1799> items = new ArrayList<>();
        container.method_57489().filter(s -> !s.method_7960()).forEach(s -> items.add(s.method_7972()));
        return items;
    }

    /**
     * Replaces the whole container component with the list as given, so list order becomes slot
     * order.
     */
    public static void saveBeltItems(class_1799 beltStack, List<class_1799> items) {
        beltStack.method_57379(class_9334.field_49622, class_9288.method_57493(items));
    }

    public static boolean isPokeball(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String namespace = id.method_12836();
        String path = id.method_12832();
        // Accepts ids whose namespace contains "cobblemon" and whose path contains "ball", except
        // light_ball, iron_ball and smoke_ball.
        if (namespace.contains("cobblemon") && path.contains("ball")) {
            return !path.equals("light_ball") && !path.equals("iron_ball") && !path.equals("smoke_ball");
        }
        return false;
    }

    public static boolean canBeStoredInBelt(class_1799 stack) {
        if (!isPokeball(stack)) return false;
        // Stacks with a max count of 1 are rejected, as is custom data whose lowercased text
        // mentions "pokemon" or "occupied".
        if (stack.method_7914() == 1) return false;
        if (stack.method_57826(class_9334.field_49628)) {
            String nbtString = stack.method_57824(class_9334.field_49628).method_57461().toString().toLowerCase();
            if (nbtString.contains("pokemon") || nbtString.contains("occupied")) return false;
        }
        return true;
    }

    /**
     * Does nothing when the advancement id is unknown or already done; otherwise it awards each
     * criterion name that method_731 returns.
     */
    public static void grantAdvancement(class_3222 player, String advancementId) {
        class_8779 advancement = player.field_13995.method_3851().method_12896(class_2960.method_60654(advancementId));
        if (advancement != null) {
            class_167 progress = player.method_14236().method_12882(advancement);
            if (!progress.method_740()) {
                for (String criterion : progress.method_731()) {
                    player.method_14236().method_12878(advancement, criterion);
                }
            }
        }
    }

    /**
     * Records which belt slot a spoofed stack came from. The server tick applies any drop in the
     * spoofed stack's count to that slot, then discards the record.
     */
    public static class TrackedSpoof {
        public class_1799 beltStack;
        public int slotIndex;
        public class_1799 spoofedStack;
        public int initialCount;

        public TrackedSpoof(class_1799 beltStack, int slotIndex, class_1799 spoofedStack) {
            this.beltStack = beltStack;
            this.slotIndex = slotIndex;
            this.spoofedStack = spoofedStack;
            // The count is snapshot at construction, so later shrinking of the same spoofedStack
            // object shows up as initialCount minus its current count.
            this.initialCount = spoofedStack.method_7947();
        }
    }
}
