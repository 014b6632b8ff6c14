// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.ModelPart, intermediary class_630): a named tree; rendering hands each part with cuboids to the vertex consumer.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;

public class class_630 {
    private final String name;
    private final int cuboids;
    private final Map<String, class_630> children;
    private final class_5603 transform;

    class_630(String name, int cuboids, Map<String, class_630> children, class_5603 transform) {
        this.name = name;
        this.cuboids = cuboids;
        this.children = children;
        this.transform = transform;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("The model has no part called " + name);
        return child;
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(transform.pivotX / 16f, transform.pivotY / 16f, transform.pivotZ / 16f);
        if (transform.pitch != 0 || transform.yaw != 0 || transform.roll != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(transform.roll, transform.yaw, transform.pitch));
        }
    }

    /**
     * Reports each part that has cuboids by name and color instead of emitting vertices, and has
     * no visible flag to skip hidden parts as Minecraft's ModelPart does.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        matrices.method_22903();
        method_22703(matrices);
        if (cuboids > 0) vertices.part(name, color);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, color);
        matrices.method_22909();
    }
}
