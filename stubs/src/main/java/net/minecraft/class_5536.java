// Stand-in for Minecraft's ClickType (net.minecraft.util.ClickType, intermediary class_5536).
package net.minecraft;

public enum class_5536 { field_27013, field_27014 }
