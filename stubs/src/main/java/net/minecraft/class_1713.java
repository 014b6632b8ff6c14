// Stand-in for Minecraft's SlotActionType (net.minecraft.screen.slot.SlotActionType, intermediary class_1713): PICKUP and QUICK_MOVE.
package net.minecraft;

public enum class_1713 {
    field_7790,
    /**
     * SlotActionType has seven constants, and only two are kept here.
     */
    field_7794
}
