// Stand-in for Cobblemon's restoration tank (com.cobblemon.mod.common.block.RestorationTankBlock): a Poke Ball used on it is taken in, one at a time.
package com.cobblemon.mod.common.block;

import com.cobblemon.mod.common.item.PokeBallItem;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class RestorationTankBlock extends class_2248 {
    public int ballsTaken;

    public RestorationTankBlock() {
        super(true);
    }

    @Override
    public class_9062 onUseWithItem(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!(stack.method_7909() instanceof PokeBallItem)) return class_9062.field_47731;
        if (!world.field_9236) {
            stack.method_7934(1);
            ballsTaken++;
        }
        return class_9062.method_55644(world.field_9236);
    }
}
