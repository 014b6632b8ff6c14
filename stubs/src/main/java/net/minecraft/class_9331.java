// Stand-in for Minecraft's ComponentType (net.minecraft.component.ComponentType, intermediary class_9331).
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private class_9331() {}

    public static <T> class_9332<T> method_57873() { return new class_9332<>(); }

    @Override
    public String toString() { return String.valueOf(class_7923.field_49658.method_10221(this)); }

    public static class class_9332<T> {
        /**
         * Drops the codec, unlike Minecraft, which keeps it.
         */
        public class_9332<T> method_57881(Codec<T> codec) { return this; }

        public class_9331<T> method_57880() { return new class_9331<>(); }
    }
}
