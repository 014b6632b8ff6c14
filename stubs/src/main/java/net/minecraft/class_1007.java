// Stand-in for Minecraft's PlayerEntityRenderer (net.minecraft.client.render.entity.PlayerEntityRenderer, intermediary class_1007).
package net.minecraft;

public class class_1007 {
    public static class_572.class_573 method_4210(class_742 player, class_1268 hand) {
        // Every non-empty stack gets one pose, while Minecraft varies it by item, as for bows.
        return player.method_5998(hand).method_7960() ? class_572.class_573.field_3409 : class_572.class_573.field_3410;
    }
}
