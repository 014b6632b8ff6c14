/*
 * Empty signal message under the "pokebelt" namespace, with no fields to encode.
 */
package com.ixvafen.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenBeltUiPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenBeltUiPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("pokebelt", "open_belt_ui"));

    /**
     * With no state to carry, one shared instance stands in for every message.
     */
    public static final class_9139<class_9129, OpenBeltUiPayload> CODEC =
            class_9139.method_56431(new OpenBeltUiPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
