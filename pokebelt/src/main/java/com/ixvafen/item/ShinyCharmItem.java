/*
 * Extends class_1792, passes its settings straight up and implements the Accessories Accessory
 * interface, adding no behaviour of its own.
 */
package com.ixvafen.item;

import io.wispforest.accessories.api.Accessory;

import net.minecraft.class_1792;

public class ShinyCharmItem extends class_1792 implements Accessory {

    public ShinyCharmItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
