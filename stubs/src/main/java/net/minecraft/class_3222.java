// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity, intermediary class_3222).
package net.minecraft;

import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974 = new class_3225();
    public class_3244 field_13987 = new class_3244(this);
    private class_2985 advancements = new class_2985();
    private int permissionLevel;
    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID id) {
        super(world, name, id);
        this.field_13995 = server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public class_2985 method_14236() {
        return advancements;
    }

    public int getPermissionLevel() {
        // Read from a field set by setPermissionLevel; Minecraft asks the server's operator list.
        return permissionLevel;
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (field_7512 != field_7498) closeScreen();
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        Object data = factory instanceof ExtendedScreenHandlerFactory<?> extended ? extended.getScreenOpeningData(this) : null;
        // Opens the client screen in the same process; Minecraft sends an open-screen packet
        // instead.
        if (class_3929.open(handler.method_17358(), syncId, factory.method_5476(), data) instanceof class_465<?> screen) {
            screen.getScreenHandler().syncFrom(handler);
        }
        return OptionalInt.of(syncId);
    }

    public class_3222 respawn() {
        closeScreen();
        class_3222 fresh = new class_3222(field_13995, method_51469(), method_5477().getString(), uuid);
        fresh.permissionLevel = permissionLevel;
        fresh.advancements = advancements;
        fresh.field_13987 = field_13987;
        field_13987.field_14140 = fresh;
        method_5752().forEach(fresh::method_5780);
        List<class_3222> players = field_13995.method_3760().method_14571();
        players.set(players.indexOf(this), fresh);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(this, fresh, false);
        return fresh;
    }
}
