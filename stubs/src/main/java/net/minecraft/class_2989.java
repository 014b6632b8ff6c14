// Stand-in for Minecraft's ServerAdvancementLoader (net.minecraft.server.ServerAdvancementLoader, intermediary class_2989): data/*/advancement/**/*.json from the classpath.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new HashMap<>();

    public class_2989() {
        // Reads only criteria names, ignoring requirements, rewards and parent links.
        MinecraftServer.readData("advancement").forEach((id, json) -> advancements.put(id,
                new class_8779(id, json.has("criteria") ? new ArrayList<>(json.getAsJsonObject("criteria").keySet()) : new ArrayList<>())));
    }

    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }
}
