/*
 * Message that describes one player's belt for display: the player's UUID, a list of ball strings,
 * an int mask and a slot count. Its codec chains four field codecs to the record constructor.
 */
package com.ixvafen.network;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncBeltDisplayPayload(UUID playerId, List<String> balls, int outMask, int maxSlots) implements class_8710 {
    public static final class_8710.class_9154<SyncBeltDisplayPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("pokebelt", "sync_belt_display"));
    /**
     * The second entry wraps the string codec in a list codec, so balls is sent as a whole list.
     * Fields are read back in the order playerId, balls, outMask, maxSlots, which has to match the
     * constructor.
     */
    public static final class_9139<class_9129, SyncBeltDisplayPayload> CODEC = class_9139.method_56905(
            class_4844.field_48453, SyncBeltDisplayPayload::playerId,
            class_9135.field_48554.method_56433(class_9135.method_56363()), SyncBeltDisplayPayload::balls,
            class_9135.field_49675, SyncBeltDisplayPayload::outMask,
            class_9135.field_49675, SyncBeltDisplayPayload::maxSlots,
            SyncBeltDisplayPayload::new
    );

    /**
     * Returns the shared ID so that handlers can match this type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
