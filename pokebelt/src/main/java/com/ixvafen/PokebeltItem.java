/*
 * Implements a belt accessory that holds cobblemon items whose id path contains "ball" or is
 * exactly "pokemon" in the field_49622 container component, plus one separate device item in
 * DEVICE_SLOT. Both click handlers read the stored contents into a mutable list, change it by
 * removing the last entry or through tryInsert, and only then write the list back, so a click that
 * bails out early leaves the belt as it was. Capacity comes from PokebeltMod as a base slot count
 * plus craft and catch bonuses, capped at an absolute maximum. The two tick paths copy the
 * player's catch bonus and caught count onto the stack every 20 ticks on the server, and the
 * tooltip reads those stored values.
 */
package com.ixvafen;

import com.ixvafen.component.PokebeltComponents;

import io.wispforest.accessories.api.Accessory;
import io.wispforest.accessories.api.slot.SlotReference;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

public class PokebeltItem extends class_1792 implements Accessory {

    public PokebeltItem(class_1792.class_1793 settings) {
        // Sets field_49622 to class_9288.field_49334 as the item's default, the same fallback the
        // click handlers use when reading the component.
        super(settings.method_57349(class_9334.field_49622, class_9288.field_49334));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);

        int craftBonus = stack.method_57825(PokebeltComponents.UPGRADE_COUNT, 0);
        int catchBonus = stack.method_57825(PokebeltComponents.CATCH_BONUS, 0);
        int minSlots = PokebeltMod.getBaseSlots(stack);
        int maxSlots = PokebeltMod.getAbsoluteMaxSlots(stack);
        // Shown capacity is the base plus both bonuses, capped at the absolute maximum; for
        // example base 3, craft 2, catch 4 and maximum 8 gives min(9, 8) = 8.
        int totalSlots = Math.min(minSlots + craftBonus + catchBonus, maxSlots);
        int currentItems = PokebeltMod.getBeltItems(stack).size();

        class_9279 customData = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        // The tier line appears only when custom data has a belt_tier key, and any tier other than
        // the two named ones keeps the default colour.
        if (customData.method_57450("belt_tier")) {
            String tier = customData.method_57461().method_10558("belt_tier");
            class_124 color = class_124.field_1068;
            if (tier.equals("Great belt")) color = class_124.field_1078;
            else if (tier.equals("Ultra belt")) color = class_124.field_1054;
            tooltip.add(class_2561.method_43470("Tier: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(tier).method_27692(color)));
        }

        tooltip.add(class_2561.method_43470("Belt Capacity: " + currentItems + " / " + totalSlots)
                .method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470(" (Max: " + maxSlots + ")").method_27692(class_124.field_1063)));

        class_1799 device = stack.method_57825(PokebeltComponents.DEVICE_SLOT, class_1799.field_8037);
        if (!device.method_7960()) {
            tooltip.add(class_2561.method_43470("Device: ").method_27692(class_124.field_1080)
                    .method_10852(device.method_7964().method_27661().method_27692(class_124.field_1054)));
        }

        if (craftBonus > 0) {
            tooltip.add(class_2561.method_43470("Craft Upgrades: +" + craftBonus).method_27692(class_124.field_1065));
        }

        int caughtCount = stack.method_57825(PokebeltComponents.CAUGHT_COUNT, 0);
        // This bonus is recomputed from the stored caught count rather than read from CATCH_BONUS,
        // so it can differ from the value added into totalSlots.
        int personalCatchBonus = PokebeltMod.getCatchBonus(caughtCount, stack);
        if (personalCatchBonus > 0) {
            tooltip.add(class_2561.method_43470("Pokedex Bonus: +" + personalCatchBonus).method_27692(class_124.field_1060));
        }

        // Clamped to 0 so a maximum below the base cannot go negative; with base 3, max 8 and
        // bonuses 2 + 3 = 5, the sum reaches 5 and the line shows MAX instead of the next
        // milestone.
        int maxPossibleUpgrades = Math.max(0, maxSlots - minSlots);

        if (craftBonus + catchBonus >= maxPossibleUpgrades) {
            tooltip.add(class_2561.method_43470("Next Upgrade: MAX (" + caughtCount + " / 1025)").method_27692(class_124.field_1080));
        } else {
            int nextMilestone = PokebeltMod.getNextMilestoneTarget(caughtCount, stack);
            tooltip.add(class_2561.method_43470("Next Upgrade: " + caughtCount + " / " + nextMilestone + " Pokemon").method_27692(class_124.field_1080));
        }
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Runs only on the server, only for a server player, and only when the world time is a
        // multiple of 20.
        if (!world.method_8608() && entity instanceof class_3222 player) {
            if (world.method_8510() % 20 == 0) {
                int personalBonus = PokebeltMod.getPlayerCatchBonus(player, stack);
                int currentStored = stack.method_57825(PokebeltComponents.CATCH_BONUS, 0);

                // CATCH_BONUS only ever rises here, so a smaller computed bonus never overwrites a
                // larger stored one, while CAUGHT_COUNT follows the player's count up or down.
                if (personalBonus > currentStored) {
                    stack.method_57379(PokebeltComponents.CATCH_BONUS, personalBonus);
                }

                int caughtCount = PokebeltMod.getExactCaughtCount(player);
                if (caughtCount != stack.method_57825(PokebeltComponents.CAUGHT_COUNT, 0)) {
                    stack.method_57379(PokebeltComponents.CAUGHT_COUNT, caughtCount);
                }
            }
        }
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        // Performs the same sync as method_7888 but is reached through the accessory slot, so a
        // worn belt keeps updating; it returns at once on the client.
        if (reference.entity().method_37908().method_8608()) return;

        if (reference.entity() instanceof class_3222 player) {
            if (player.method_37908().method_8510() % 20 == 0) {
                int personalBonus = PokebeltMod.getPlayerCatchBonus(player, stack);
                int currentStored = stack.method_57825(PokebeltComponents.CATCH_BONUS, 0);

                if (personalBonus > currentStored) {
                    stack.method_57379(PokebeltComponents.CATCH_BONUS, personalBonus);
                }

                int caughtCount = PokebeltMod.getExactCaughtCount(player);
                if (caughtCount != stack.method_57825(PokebeltComponents.CAUGHT_COUNT, 0)) {
                    stack.method_57379(PokebeltComponents.CAUGHT_COUNT, caughtCount);
                }
            }
        }
    }

    @Override
    public boolean method_31566(class_1799 beltStack, class_1799 cursorStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        // Only this click type is handled by the belt; any other returns false without touching
        // it.
        if (clickType != class_5536.field_27014) return false;

        class_9288 container = beltStack.method_57825(class_9334.field_49622, class_9288.field_49334);
        java.util.List<class_1799> items = new ArrayList<>();
        // The belt is changed only when this list is written back with method_57379, so edits made
        // before an early return are dropped.
        container.method_57489().forEach(item -> items.add(item.method_7972()));

        // These handlers take capacity from getMaxSlots with the player, not from the tooltip's
        // calculation.
        int maxSlots = PokebeltMod.getMaxSlots(beltStack, player);

        // TAKE ITEM / UNEQUIP DEVICE
        if (cursorStack.method_7960()) {
            // Entries come out from the end, so the most recently added stack leaves first, and
            // the device is handed out only once the list is empty.
            if (!items.isEmpty()) {
                class_1799 lastStack = items.remove(items.size() - 1);
                cursorStackReference.method_32332(lastStack);
                beltStack.method_57379(class_9334.field_49622, class_9288.method_57493(items));
                player.method_5783(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.bundle.remove_one")), 0.8F, 0.8F + player.method_37908().method_8409().method_43057() * 0.4F);
                return true;
            } else {
                class_1799 device = beltStack.method_57825(PokebeltComponents.DEVICE_SLOT, class_1799.field_8037);
                if (!device.method_7960()) {
                    cursorStackReference.method_32332(device);
                    beltStack.method_57379(PokebeltComponents.DEVICE_SLOT, class_1799.field_8037);
                    player.method_5783(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.armor.equip_leather")), 0.8F, 1.0F);
                    return true;
                }
            }
        }
        // ADD ITEM / EQUIP DEVICE / INSERT STACK
        else {
            if (isDevice(cursorStack)) {
                class_1799 existingDevice = beltStack.method_57825(PokebeltComponents.DEVICE_SLOT, class_1799.field_8037);
                // A device is equipped only when DEVICE_SLOT is empty; otherwise the click falls
                // through to return false.
                if (existingDevice.method_7960()) {
                    beltStack.method_57379(PokebeltComponents.DEVICE_SLOT, cursorStack.method_7972());
                    cursorStack.method_7939(0);
                    player.method_5783(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.armor.equip_leather")), 0.8F, 1.0F);
                    return true;
                }
            } else {
                // Whatever tryInsert cannot place stays on the cursor, and the list is written
                // back only when something moved.
                if (tryInsert(cursorStack, items, maxSlots)) {
                    beltStack.method_57379(class_9334.field_49622, class_9288.method_57493(items));
                    player.method_5783(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.bundle.insert")), 0.8F, 0.8F + player.method_37908().method_8409().method_43057() * 0.4F);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean method_31565(class_1799 beltStack, class_1735 slot, class_5536 clickType, class_1657 player) {
        if (clickType != class_5536.field_27014) return false;

        class_1799 slotStack = slot.method_7677();
        class_9288 container = beltStack.method_57825(class_9334.field_49622, class_9288.field_49334);
        java.util.List<class_1799> items = new ArrayList<>();
        container.method_57489().forEach(item -> items.add(item.method_7972()));

        int maxSlots = PokebeltMod.getMaxSlots(beltStack, player);

        // Mirrors method_31566 but takes from and gives to the clicked slot instead of the cursor.
        if (slotStack.method_7960()) {
            if (!items.isEmpty()) {
                class_1799 lastStack = items.remove(items.size() - 1);
                slot.method_32756(lastStack);
                // Whatever the slot does not accept goes back onto the end of the list, so a
                // partly accepted stack is kept.
                if (!lastStack.method_7960()) items.add(lastStack);
                beltStack.method_57379(class_9334.field_49622, class_9288.method_57493(items));
                player.method_5783(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.bundle.remove_one")), 0.8F, 0.8F + player.method_37908().method_8409().method_43057() * 0.4F);
                return true;
            } else {
                class_1799 device = beltStack.method_57825(PokebeltComponents.DEVICE_SLOT, class_1799.field_8037);
                if (!device.method_7960()) {
                    slot.method_32756(device);
                    // DEVICE_SLOT is cleared only when the device is empty after the slot call;
                    // otherwise it is left stored.
                    if (device.method_7960()) beltStack.method_57379(PokebeltComponents.DEVICE_SLOT, class_1799.field_8037);
                    player.method_5783(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.armor.equip_leather")), 0.8F, 1.0F);
                    return true;
                }
            }
        }
        else {
            if (isDevice(slotStack)) {
                class_1799 existingDevice = beltStack.method_57825(PokebeltComponents.DEVICE_SLOT, class_1799.field_8037);
                if (existingDevice.method_7960()) {
                    // The slot is asked for its whole count, and what it returns is stored as the
                    // device.
                    beltStack.method_57379(PokebeltComponents.DEVICE_SLOT, slot.method_32753(slotStack.method_7947(), slotStack.method_7947(), player));
                    player.method_5783(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.armor.equip_leather")), 0.8F, 1.0F);
                    return true;
                }
            } else {
                // tryInsert works on a copy so the slot is untouched until the moved amount is
                // known; 16 in the slot with 10 placed leaves rest at 6, so moved is 10.
                class_1799 rest = slotStack.method_7972();
                if (tryInsert(rest, items, maxSlots)) {
                    int moved = slotStack.method_7947() - rest.method_7947();
                    // If the slot gives up fewer than moved, this returns before the list is
                    // written back, so the belt never gains items the slot kept.
                    if (slot.method_32753(moved, moved, player).method_7947() < moved) return false;
                    beltStack.method_57379(class_9334.field_49622, class_9288.method_57493(items));
                    player.method_5783(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "item.bundle.insert")), 0.8F, 0.8F + player.method_37908().method_8409().method_43057() * 0.4F);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when any part of insertStack was placed, even if some is left over; items
     * failing isPokeball are refused. It first tops up matching entries to their limit, then
     * appends the remainder as one new entry if there is room; for example an entry at 60 of 64
     * takes 4 of 10, and the other 6 become a new entry when the list is below maxSlots.
     */
    private boolean tryInsert(class_1799 insertStack, java.util.List<class_1799> items, int maxSlots) {
        if (!isPokeball(insertStack)) {
            return false;
        }

        boolean changed = false;
        for (class_1799 existing : items) {
            if (class_1799.method_31577(existing, insertStack)) {
                int space = existing.method_7914() - existing.method_7947();
                if (space > 0) {
                    int amount = Math.min(space, insertStack.method_7947());
                    existing.method_7933(amount);
                    insertStack.method_7934(amount);
                    changed = true;
                    // Stops scanning once insertStack is used up, since later matches have nothing
                    // left to take.
                    if (insertStack.method_7960()) break;
                }
            }
        }

        // The list length is the slot count, so maxSlots limits entries rather than items, and the
        // remainder is never split across several new entries.
        if (!insertStack.method_7960() && items.size() < maxSlots) {
            items.add(insertStack.method_7972());
            insertStack.method_7939(0);
            changed = true;
        }

        return changed;
    }

    private boolean isPokeball(class_1799 stack) {
        String namespace = class_7923.field_41178.method_10221(stack.method_7909()).method_12836();
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        // Matches any cobblemon item whose path contains "ball" anywhere, plus the exact path
        // "pokemon".
        return namespace.equals("cobblemon") && (path.contains("ball") || path.equals("pokemon"));
    }

    private boolean isDevice(class_1799 stack) {
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        // Only the path is checked, so an item from any namespace containing one of these
        // substrings counts as a device.
        return path.contains("pokedex") || path.contains("pokenav") || path.contains("pokefinder");
    }
}
