// Stand-in for Minecraft's BipedEntityModel (net.minecraft.client.render.entity.model.BipedEntityModel, intermediary class_572).
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3391;

    public class_572(class_630 root) {
        this.field_3391 = root.method_32086("body");
    }

    /**
     * setAngles does nothing here, so no head or limb is posed.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        field_3391.method_22699(matrices, vertices, light, overlay, color);
    }

    public enum class_573 {
        field_3409,
        field_3410
    }
}
