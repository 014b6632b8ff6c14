// Stand-in for Fabric Loader's API (net.fabricmc.loader.api.FabricLoader), answered by standin.Loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return standin.Loader.INSTANCE;
    }

    boolean isModLoaded(String id);

    Path getConfigDir();

    <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type);
}
