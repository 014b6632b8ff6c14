/*
 * Covers each way balls move into or out of an equipped belt: picked-up item entities, server and
 * client whole-stack moves in vanilla and backpack menus, belt action and throw payloads, the
 * spoofed main hand seen by fossil code, and the cases that must fall back to normal moves. join()
 * equips an empty belt on each new player. items() optionally overwrites the belt's list and
 * always returns it as text.
 */
package com.ixvafen;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.block.RestorationTankBlock;
import com.ixvafen.config.PokebeltConfig;
import com.ixvafen.gui.PokebeltScreenHandler;
import com.ixvafen.network.*;
import com.tiviacz.travelersbackpack.inventory.menu.BackpackBaseMenu;
import io.wispforest.accessories.api.AccessoriesCapability;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import org.junit.jupiter.api.Test;
import standin.Host;

// Issue 6: balls into and out of the belt: pickup, shift-click, belt actions, throwing, spoofed hand
class BeltTransferTest {
    private static int joined;

    private static Host join(String name) {
        Host h = Host.join("transfer_" + name, 0);
        // Each joined player stands 10 further along x than the one before, and item entities
        // below are spawned at the player's own x.
        h.player.x = 1000 + 10 * joined++;
        AccessoriesCapability.get(h.player).equip("belt", new class_1799(PokebeltMod.POKEBELT));
        return h;
    }

    private static String items(Host h, class_1799... items) {
        class_1799 belt = PokebeltMod.getEquippedBelt(h.player);
        if (items.length > 0) PokebeltMod.saveBeltItems(belt, List.of(items));
        return PokebeltMod.getBeltItems(belt).toString();
    }

    private static class_1799 ball(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon", id)), count);
    }

    private static String inv(class_1263 inv) {
        List<class_1799> found = new ArrayList<>();
        for (int i = 0; i < inv.method_5439(); i++) if (!inv.method_5438(i).method_7960()) found.add(inv.method_5438(i));
        return found.toString();
    }

    private static class_1703 open(Host h, Function<Integer, class_1703> menu) {
        // The menu factory builds the handler from the sync id it is given, and the player's
        // current handler is returned.
        h.player.method_17355(new class_3908() {
            public class_2561 method_5476() { return class_2561.method_43470("menu"); }
            public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) { return menu.apply(syncId); }
        });
        return h.player.field_7512;
    }

    private static void shiftClick(Host h, int slot) {
        h.player.field_7512.method_7593(slot, 0, class_1713.field_7794, h.player);
    }

    @Test // job 1: pickup through ItemEntityMixin
    void pickupStacksBallsIntoBelt() {
        Host h = join("pickup");
        items(h, ball("poke_ball", 60));
        class_3218 world = Host.server.method_30002();
        class_1542 pokes = new class_1542(world, h.player.x, 0, 0, ball("poke_ball", 10));
        class_1542 greats = new class_1542(world, h.player.x, 0, 0, ball("great_ball", 5));
        world.spawnEntity(pokes);
        world.spawnEntity(greats);
        h.tick(1);
        // 60 + 10 fills one stack to 64 and starts another with 6, and the Great Balls take a
        // third stack.
        assertEquals("[64 cobblemon:poke_ball, 6 cobblemon:poke_ball, 5 cobblemon:great_ball]", items(h));
        assertTrue(pokes.isRemoved() && greats.isRemoved());
        world.spawnEntity(new class_1542(world, h.player.x, 0, 0, ball("poke_ball", 64)));
        h.tick(1);
        // The 64 new balls top the 6 up to 64. The remaining 6 find all three default slots in use
        // and go to the player's inventory.
        assertEquals("[64 cobblemon:poke_ball, 64 cobblemon:poke_ball, 5 cobblemon:great_ball]", items(h));
        assertEquals("[6 cobblemon:poke_ball]", inv(h.player.method_31548()));
    }

    @Test // job 2: server shift-click through ScreenHandlerMixin in chest, shulker, hopper, dispenser and player screen
    void serverShiftClickSendsBallsToBelt() {
        Host h = join("server_shift");
        class_1661 pinv = h.player.method_31548();
        List<Function<Integer, class_1703>> menus = List.of(
                id -> new class_1707(null, id, pinv, new class_1277(27), 3), id -> new class_1733(id, pinv, new class_1277(27)),
                id -> new class_1722(id, pinv, new class_1277(5)), id -> new class_1716(id, pinv, new class_1277(9)));
        for (Function<Integer, class_1703> menu : menus) {
            class_1703 handler = open(h, menu);
            // Each menu's slot 0 is its container's first slot, and a whole-stack move from it
            // must empty it.
            handler.field_7761.get(0).method_7673(ball("poke_ball", 10));
            shiftClick(h, 0);
            assertTrue(handler.field_7761.get(0).method_7677().method_7960(), handler.getClass().getName());
        }
        h.player.closeScreen();
        pinv.method_5447(9, ball("poke_ball", 7));
        shiftClick(h, 9);
        // 10 from each of four menus plus 7 makes 47, all merged into one stack.
        assertEquals("[47 cobblemon:poke_ball]", items(h));
        assertEquals("[]", inv(pinv));
    }

    @Test // job 3: Sophisticated Backpacks and Traveler's Backpack menus
    void backpackMenusSendBallsToBelt() {
        Host h = join("backpacks");
        class_1661 pinv = h.player.method_31548();
        class_1703 sophisticated = open(h, id -> new StorageContainerMenuBase(id, pinv, new class_1277(9)));
        sophisticated.field_7761.get(0).method_7673(ball("poke_ball", 12));
        shiftClick(h, 0);
        class_1703 travelers = open(h, id -> new BackpackBaseMenu(id, pinv, new class_1277(9)));
        travelers.field_7761.get(3).method_7673(ball("ultra_ball", 4));
        shiftClick(h, 3);
        assertEquals("[12 cobblemon:poke_ball, 4 cobblemon:ultra_ball]", items(h));
        assertTrue(sophisticated.field_7761.get(0).method_7677().method_7960() && travelers.field_7761.get(3).method_7677().method_7960());
        assertEquals("[]", inv(pinv));
    }

    private static class_1277 clientChest(Host h, class_1799 stack) {
        class_1277 chest = new class_1277(27);
        chest.method_5447(0, stack);
        int[] syncId = new int[1];
        open(h, id -> new class_1707(null, syncId[0] = id, h.player.method_31548(), chest, 3));
        class_1277 synced = new class_1277(27);
        synced.method_5447(0, stack.method_7972());
        // The client handler is built by hand with the same sync id and a copy of the stack, so
        // the client click matches the server's open menu.
        h.clientPlayer.field_7512 = new class_1707(null, syncId[0], h.clientPlayer.method_31548(), synced, 3);
        Host.client.field_1761.method_2906(syncId[0], 0, 0, class_1713.field_7794, h.clientPlayer);
        return chest;
    }

    @Test // job 4: client shift-click through ClientPlayerInteractionManagerMixin sends BeltActionPayload(3, slot)
    void clientShiftClickAsksServerToMoveSlot() {
        Host h = join("client_shift");
        items(h, ball("great_ball", 60));
        class_1277 chest = clientChest(h, ball("great_ball", 9));
        List<class_3414> sounds = Host.server.method_30002().sounds;
        assertEquals("minecraft:item.bundle.insert", sounds.get(sounds.size() - 1).toString());
        // 60 + 9 fills one stack to 64, and the other 5 start a second.
        assertEquals("[64 cobblemon:great_ball, 5 cobblemon:great_ball]", items(h));
        assertEquals("[][]", inv(chest) + inv(h.player.method_31548()));
    }

    @Test // job 5: belt actions 0/1/2 sent from the client
    void beltActionsFromClient() {
        Host h = join("actions");
        class_1661 pinv = h.player.method_31548();
        items(h, ball("poke_ball", 5), ball("great_ball", 3));
        pinv.method_5447(0, ball("poke_ball", 10));
        // Action 0 with slot 0 adds the 10 balls from inventory slot 0 to the matching stack,
        // giving 15.
        ClientPlayNetworking.send(new BeltActionPayload(0, 0));
        assertEquals("[15 cobblemon:poke_ball, 3 cobblemon:great_ball]", items(h));
        // Action 2 with index 1 drops one Great Ball from the belt as an item entity.
        ClientPlayNetworking.send(new BeltActionPayload(2, 1));
        assertEquals("[15 cobblemon:poke_ball, 2 cobblemon:great_ball]", items(h));
        List<class_1297> entities = Host.server.method_30002().entities;
        assertEquals("1 cobblemon:great_ball", ((class_1542) entities.get(entities.size() - 1)).method_6983().toString());
        // Action 1 with index 0 moves the whole first belt stack into the player's inventory.
        ClientPlayNetworking.send(new BeltActionPayload(1, 0));
        assertEquals("[2 cobblemon:great_ball]", items(h));
        assertEquals("[15 cobblemon:poke_ball]", inv(pinv));
    }

    @Test // job 6: throwing with ThrowBallPayload, plain and at a machine block
    void throwUsesBeltBallAndRestoresHand() {
        Host h = join("throw");
        h.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477));
        items(h, ball("poke_ball", 3), ball("great_ball", 1));
        ClientPlayNetworking.send(new ThrowBallPayload(0));
        ClientPlayNetworking.send(new ThrowBallPayload(1));
        // Index 0 throws one Poke Ball and index 1 the only Great Ball, leaving 2 Poke Balls.
        assertEquals("[2 cobblemon:poke_ball]", items(h));
        class_2338 pos = new class_2338((int) h.player.x, 0, 2);
        RestorationTankBlock tank = (RestorationTankBlock) class_7923.field_41175.method_10223(class_2960.method_60655("cobblemon", "restoration_tank"));
        Host.server.method_30002().setBlockState(pos, tank.method_9564());
        int taken = tank.ballsTaken;
        h.player.setTarget(new class_3965(pos));
        ClientPlayNetworking.send(new ThrowBallPayload(0));
        assertEquals("[1 cobblemon:poke_ball]", items(h));
        assertEquals(taken + 1, tank.ballsTaken);
        // The diamond set in the main hand before the throws is back there afterwards.
        assertEquals("1 minecraft:diamond", h.player.method_6047().toString());
    }

    private static final class FossilAnalyzer {
        /**
         * Takes a ball the way machine code reads one from the main hand, shrinking that stack by
         * one.
         */
        static class_1799 takeBall(class_3222 player) {
            class_1799 hand = player.method_6047();
            hand.method_7934(1);
            return hand;
        }
    }

    @Test // job 7: selected slot and spoofed main hand for fossil machines, settled on the next server tick
    void fossilCodeSeesSelectedBeltBall() {
        Host h = join("spoof");
        items(h, ball("poke_ball", 5), ball("great_ball", 4));
        ClientPlayNetworking.send(new SyncActiveSlotPayload(1));
        assertTrue(h.player.method_6047().method_7960());
        // Right after the slot sync the main hand reads empty, yet takeBall sees the selected belt
        // slot's 4 Great Balls and shrinks them to 3.
        assertEquals("3 cobblemon:great_ball", FossilAnalyzer.takeBall(h.player).toString());
        assertEquals("[5 cobblemon:poke_ball, 4 cobblemon:great_ball]", items(h));
        h.tick(1);
        // The belt reflects the taken ball only after the next server tick.
        assertEquals("[5 cobblemon:poke_ball, 3 cobblemon:great_ball]", items(h));
    }

    @Test // refusals: belt full, occupied ball, non-ball, switch off, crafting result slot, belt's own screen
    void refusalsLeaveVanillaMoves() {
        Host h = join("refusals");
        class_1661 pinv = h.player.method_31548();
        class_3218 world = Host.server.method_30002();
        class_1799 occupied = ball("poke_ball", 1);
        class_2487 nbt = new class_2487();
        nbt.method_10582("pokemon", "pikachu");
        occupied.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        // Three full 64-stacks leave no room for any ball.
        String full = items(h, ball("poke_ball", 64), ball("great_ball", 64), ball("ultra_ball", 64));
        for (class_1799 stack : List.of(ball("poke_ball", 2), occupied, new class_1799(class_1802.field_8477)))
            world.spawnEntity(new class_1542(world, h.player.x, 0, 0, stack));
        h.tick(1);
        assertEquals(full, items(h));
        // The plain ball has no room, the occupied one and the diamond are refused, and all three
        // land in the inventory.
        assertEquals("[2 cobblemon:poke_ball, 1 cobblemon:poke_ball, 1 minecraft:diamond]", inv(pinv));
        for (int i = 0; i < 36; i++) pinv.method_5447(i, class_1799.field_8037);

        int sounds = world.sounds.size();
        // With the belt full, the client whole-stack move goes to the player's inventory instead.
        clientChest(h, ball("master_ball", 3));
        assertEquals(full, items(h));
        assertEquals("[3 cobblemon:master_ball]", inv(pinv));
        items(h, ball("poke_ball", 1));
        boolean was = PokebeltConfig.get().shiftClickToBelt;
        // With the switch off, the move is the normal one even though the belt has room.
        PokebeltConfig.get().shiftClickToBelt = false;
        try {
            clientChest(h, ball("poke_ball", 4));
        } finally {
            PokebeltConfig.get().shiftClickToBelt = was;
        }
        // Neither refused move plays the insert sound.
        assertEquals(sounds, world.sounds.size());
        assertEquals("[1 cobblemon:poke_ball]", items(h));
        assertEquals("[4 cobblemon:poke_ball, 3 cobblemon:master_ball]", inv(pinv));
        h.player.closeScreen();

        // A whole-stack move from the player screen's result slot goes to the inventory, not the
        // belt.
        h.player.field_7498.field_7761.get(0).field_7871.method_5447(0, ball("great_ball", 2));
        shiftClick(h, 0);
        assertEquals("[1 cobblemon:poke_ball]", items(h));
        assertTrue(inv(pinv).contains("2 cobblemon:great_ball"));

        ClientPlayNetworking.send(new OpenBeltUiPayload());
        assertInstanceOf(PokebeltScreenHandler.class, h.player.field_7512);
        assertInstanceOf(PokebeltScreenHandler.class, h.clientPlayer.field_7512);
        // In the belt's own screen, slot 0 is a belt slot, so the move takes the ball out and it
        // merges with the 4 into 5.
        Host.client.field_1761.method_2906(0, 0, 0, class_1713.field_7794, h.clientPlayer);
        assertEquals("[]", items(h));
        assertTrue(inv(pinv).contains("5 cobblemon:poke_ball"));
        h.player.closeScreen();
        Host.client.method_1507(null);
    }
}
