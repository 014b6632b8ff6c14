/*
 * Message that carries one slot index under the "modid" namespace.
 */
package com.ixvafen.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ThrowBallPayload(int slot) implements class_8710 {
    public static final class_8710.class_9154<ThrowBallPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("modid", "throw_ball"));
    /**
     * Built from one int field codec and the constructor, the slot passes through unchanged, with
     * no range check here, so any bounds check falls to the code that handles it.
     */
    public static final class_9139<class_9129, ThrowBallPayload> CODEC = class_9139.method_56434(
            class_9135.field_48550, ThrowBallPayload::slot,
            ThrowBallPayload::new
    );

    /**
     * Returns the shared ID for this message type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
