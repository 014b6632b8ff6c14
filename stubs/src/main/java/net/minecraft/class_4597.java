// Stand-in for Minecraft's VertexConsumerProvider (net.minecraft.client.render.VertexConsumerProvider, intermediary class_4597).
package net.minecraft;

import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    static class_4597 recording(List<String> log) {
        return layer -> (part, color) -> log.add(layer + " " + part + " " + String.format("%08X", color));
    }
}
