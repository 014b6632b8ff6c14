/*
 * Network message that carries an action id and a slot index under the "modid" namespace, built
 * from two field codecs and the record constructor.
 */
package com.ixvafen.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BeltActionPayload(int actionId, int slot) implements class_8710 {
    public static final class_8710.class_9154<BeltActionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("modid", "belt_action"));
    /**
     * Fields are written in order, actionId then slot, and read back into the constructor in that
     * same order, so swapping either side swaps the two values.
     */
    public static final class_9139<class_9129, BeltActionPayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, BeltActionPayload::actionId,
            class_9135.field_48550, BeltActionPayload::slot,
            BeltActionPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
