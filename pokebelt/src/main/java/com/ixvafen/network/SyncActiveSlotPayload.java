/*
 * Message that carries a single slot number under the "pokebelt" namespace.
 */
package com.ixvafen.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SyncActiveSlotPayload(int slot) implements class_8710 {
    public static final class_8710.class_9154<SyncActiveSlotPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("pokebelt", "sync_active_slot"));
    /**
     * The encoder writes the slot as one int and the decoder reads it back with readInt. The two
     * lambdas must agree on that width, or the stream is misread.
     */
    public static final class_9139<class_9129, SyncActiveSlotPayload> CODEC = class_9139.method_56438(
            (value, buf) -> buf.method_53002(value.slot),
            (buf) -> new SyncActiveSlotPayload(buf.readInt())
    );

    /**
     * Returns the shared ID for type lookup.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
