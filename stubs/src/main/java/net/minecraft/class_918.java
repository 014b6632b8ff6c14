// Stand-in for Minecraft's ItemRenderer (net.minecraft.client.render.item.ItemRenderer, intermediary class_918): records the ids of the items it renders.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_918 {
    public final List<String> rendered = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
        if (!stack.method_7960()) rendered.add(stack.method_7909().toString());
    }
}
