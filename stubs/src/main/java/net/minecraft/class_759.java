// Stand-in for Minecraft's HeldItemRenderer (net.minecraft.client.render.item.HeldItemRenderer, intermediary class_759).
package net.minecraft;

public class class_759 {
    private float field_4043;
    public class_1799 mainHand = class_1799.field_8037;

    public void method_3220() {
        class_746 player = class_310.method_1551().field_1724;
        class_1799 stack = player.method_6047();
        if (class_1799.method_31577(mainHand, stack) && mainHand.method_7947() == stack.method_7947()) mainHand = stack;
        // The target is 1 rather than Minecraft's cubed attack-cooldown progress.
        field_4043 += class_3532.method_15363((mainHand == stack ? 1.0f : 0.0f) - field_4043, -0.4f, 0.4f);
        if (field_4043 < 0.1f) mainHand = stack;
    }

    public float equipProgress() {
        return field_4043;
    }
}
