// Stand-in for Minecraft's Uuids (net.minecraft.util.Uuids, intermediary class_4844).
package net.minecraft;

import java.util.UUID;

public final class class_4844 {
    public static final class_9139<class_2540, UUID> field_48453 = class_9139.method_56438((v, buf) -> buf.method_10797(v), class_2540::method_10790);
}
