// Stand-in for Minecraft's ScreenHandler (net.minecraft.screen.ScreenHandler, intermediary class_1703).
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        // syncId is dropped, while Minecraft keeps it to match packets to this handler.
        this.type = type;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        // Only appends, while Minecraft also sets the slot's id to its index and starts tracking
        // its stack for syncing.
        field_7761.add(slot);
        return slot;
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7914() > 1) {
            for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 existing = slot.method_7677();
                if (!existing.method_7960() && class_1799.method_31577(stack, existing)) {
                    int total = existing.method_7947() + stack.method_7947();
                    int max = slot.method_7676(existing);
                    if (total <= max) {
                        stack.method_7939(0);
                        existing.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (existing.method_7947() < max) {
                        stack.method_7934(max - existing.method_7947());
                        existing.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? endIndex - 1 : startIndex; fromLast ? i >= startIndex : i < endIndex; i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                    return true;
                }
            }
        }
        return moved;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Negative indexes do nothing here, while Minecraft drops the cursor stack when a pickup
        // click comes with -999.
        if (slotIndex < 0) return;
        class_1735 slot = field_7761.get(slotIndex);
        // Only quick moves and pickups are carried out; other action types such as swaps, throws
        // and clones are ignored here, unlike Minecraft.
        if (actionType == class_1713.field_7794) {
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
                moved = method_7601(player, slotIndex);
            }
        } else if (actionType == class_1713.field_7790) {
            pickup(slot, button == 0, player);
        }
    }

    private void pickup(class_1735 slot, boolean left, class_1657 player) {
        class_1799 stack = slot.method_7677();
        class_1799 cursor = cursorStack;
        class_5536 click = left ? class_5536.field_27013 : class_5536.field_27014;
        class_5630 cursorReference = new class_5630() {
            @Override
            public class_1799 method_32327() {
                return cursorStack;
            }

            @Override
            public boolean method_32332(class_1799 value) {
                cursorStack = value;
                return true;
            }
        };
        if (!cursor.method_7960() && cursor.method_7909().method_31565(cursor, slot, click, player)) {
            slot.method_7668();
            return;
        }
        if (!stack.method_7960() && stack.method_7909().method_31566(stack, cursor, slot, click, player, cursorReference)) {
            slot.method_7668();
            return;
        }
        if (stack.method_7960()) {
            if (!cursor.method_7960()) cursorStack = slot.method_32755(cursor, left ? cursor.method_7947() : 1);
        } else if (cursor.method_7960()) {
            cursorStack = slot.method_7671(left ? stack.method_7947() : (stack.method_7947() + 1) / 2);
        } else if (slot.method_7680(cursor)) {
            if (class_1799.method_31577(stack, cursor)) {
                cursorStack = slot.method_32755(cursor, left ? cursor.method_7947() : 1);
            } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                slot.method_7673(cursor);
                cursorStack = stack;
            }
        } else if (class_1799.method_31577(stack, cursor)) {
            int room = Math.min(stack.method_7947(), cursor.method_7914() - cursor.method_7947());
            if (room > 0) cursor.method_7933(slot.method_7671(room).method_7947());
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
        slot.method_7668();
    }

    public void method_7595(class_1657 player) {
        // Offers the cursor stack to the inventory even for a dead player, while Minecraft drops
        // the whole stack unless the player is alive and connected.
        if (player.method_37908().method_8608() || cursorStack.method_7960()) return;
        player.method_31548().method_7394(cursorStack);
        if (!cursorStack.method_7960()) player.method_7329(cursorStack, false, false);
        cursorStack = class_1799.field_8037;
    }

    // the host hands slot contents to the client in syncFrom
    public void method_7623() {
    }

    // Host: the server's slot contents and cursor reach the client's handler, as vanilla's slot sync does
    public void syncFrom(class_1703 server) {
        if (server == this || server.field_7761.size() != field_7761.size()) return;
        for (int i = 0; i < field_7761.size(); i++) field_7761.get(i).method_7673(server.field_7761.get(i).method_7677().method_7972());
        cursorStack = server.cursorStack.method_7972();
    }

    protected void addPlayerRows(class_1661 inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col + row * 9 + 9, x + col * 18, y + row * 18));
        }
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, x + col * 18, y + 58));
    }

    protected class_1799 moveBetween(int index, int containerSize) {
        class_1735 slot = field_7761.get(index);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 copy = stack.method_7972();
        boolean moved = index < containerSize
                ? method_7616(stack, containerSize, field_7761.size(), true)
                : method_7616(stack, 0, containerSize, false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }
}
