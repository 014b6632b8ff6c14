// Stand-in for Cobblemon's Fabric entrypoint (com.cobblemon.mod.fabric.CobblemonFabric): registers the ball items, the Pokedex and the restoration tank.
package com.cobblemon.mod.fabric;

import com.cobblemon.mod.common.block.RestorationTankBlock;
import com.cobblemon.mod.common.item.PokeBallItem;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class CobblemonFabric implements ModInitializer {
    private static final String[] BALLS = {"poke_ball", "great_ball", "ultra_ball", "master_ball", "premier_ball"};

    @Override
    public void onInitialize() {
        for (String ball : BALLS) {
            class_2960 id = class_2960.method_60655("cobblemon", ball);
            class_2378.method_10230(class_7923.field_41178, id, new PokeBallItem());
        }
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "pokedex"),
                new class_1792(new class_1792.class_1793().method_7889(1)));
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("cobblemon", "restoration_tank"), new RestorationTankBlock());
    }
}
