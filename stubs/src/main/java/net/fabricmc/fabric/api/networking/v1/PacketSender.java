// Stand-in for Fabric API's packet sender (net.fabricmc.fabric.api.networking.v1.PacketSender).
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

@FunctionalInterface
public interface PacketSender {
    void sendPacket(class_8710 payload);
}
