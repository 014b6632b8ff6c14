// Stand-in for Minecraft's VertexConsumer (net.minecraft.client.render.VertexConsumer, intermediary class_4588): takes a model part's name and colour instead of vertices.
package net.minecraft;

public interface class_4588 {
    void part(String name, int color);
}
