// Stand-in for Minecraft's AbstractServerCommandSource (net.minecraft.server.command.AbstractServerCommandSource, intermediary class_8839).
package net.minecraft;

public interface class_8839<S> {
    boolean method_9259(int level);
}
