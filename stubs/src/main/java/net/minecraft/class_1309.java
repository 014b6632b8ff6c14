// Stand-in for Minecraft's LivingEntity (net.minecraft.entity.LivingEntity, intermediary class_1309).
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected float health = 20.0f;

    protected class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() {
        return health;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public abstract class_1799 method_5998(class_1268 hand);

    public abstract void method_6122(class_1268 hand, class_1799 stack);

    /**
     * Empty here, while Minecraft sends the pickup animation to nearby players.
     */
    public void method_6103(class_1297 item, int count) {
    }

    public void method_6104(class_1268 hand) {
    }
}
