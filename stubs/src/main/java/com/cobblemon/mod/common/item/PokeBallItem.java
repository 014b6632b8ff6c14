// Stand-in for Cobblemon's Poke Ball item (com.cobblemon.mod.common.item.PokeBallItem): using it on the server throws one ball.
package com.cobblemon.mod.common.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PokeBallItem extends class_1792 {
    public PokeBallItem() {
        super(new class_1792.class_1793().method_7889(64));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            user.method_5998(hand).method_7934(1);
        }
        return super.method_7836(world, user, hand);
    }
}
