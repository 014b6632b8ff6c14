// Stand-in for Minecraft's Selectable (net.minecraft.client.gui.Selectable, intermediary class_6379).
package net.minecraft;

public interface class_6379 {
}
