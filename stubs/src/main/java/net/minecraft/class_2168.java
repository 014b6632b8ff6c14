// Stand-in for Minecraft's ServerCommandSource (net.minecraft.server.command.ServerCommandSource, intermediary class_2168).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_8839<class_2168>, class_2172 {
    final MinecraftServer server;
    final class_3222 player;
    private final int level;

    // host: a player's source (its op level), or the console's (no player, level 4)
    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
        this.level = player != null ? player.getPermissionLevel() : 4;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("Only a player can run this command");
        return player;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // The flag is ignored here; Minecraft also relays the message to other operators when it
        // is set.
        tell(feedback.get());
    }

    public void method_9213(class_2561 message) {
        tell(message);
    }

    private void tell(class_2561 message) {
        if (player != null) player.method_7353(message, false);
        System.out.println(message.getString());
    }
}
