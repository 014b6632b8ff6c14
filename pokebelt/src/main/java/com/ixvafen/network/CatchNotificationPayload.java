/*
 * Message that reports a catch with three strings, a shiny flag, a level and three counters. Its
 * codec is written by hand as an encoder lambda and a decoder lambda, which have to stay in step.
 */
package com.ixvafen.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record CatchNotificationPayload(String speciesName, String formName, String aspects, boolean isShiny, int level, int currentCount, int nextMilestone, int speciesCount) implements class_8710 {
    public static final class_8710.class_9154<CatchNotificationPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("modid", "catch_notification"));
    public static final class_9139<class_9129, CatchNotificationPayload> CODEC = class_9139.method_56438(
            (value, buf) -> {
                buf.method_10814(value.speciesName);
                buf.method_10814(value.formName);
                buf.method_10814(value.aspects);
                buf.method_52964(value.isShiny);
                buf.method_53002(value.level);
                buf.method_53002(value.currentCount);
                buf.method_53002(value.nextMilestone);
                buf.method_53002(value.speciesCount);
            },
            (buf) -> new CatchNotificationPayload(
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.readBoolean(),
                    buf.readInt(),
                    buf.readInt(),
                    buf.readInt(),
                    buf.readInt()
            )
    );

    /**
     * Returns the shared ID so that this message resolves to its registered type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
