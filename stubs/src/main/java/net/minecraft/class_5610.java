// Stand-in for Minecraft's ModelPartData (net.minecraft.client.model.ModelPartData, intermediary class_5610).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final String name;
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(String name, class_5606 builder, class_5603 transform) {
        this.name = name;
        this.builder = builder;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(name, builder, transform);
        // A replaced child's own children are lost here, whereas Minecraft's addChild copies them
        // onto the new part.
        children.put(name, child);
        return child;
    }

    class_630 build() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((childName, child) -> parts.put(childName, child.build()));
        return new class_630(name, builder.cuboids, parts, transform);
    }
}
