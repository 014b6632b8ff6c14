// Stand-in for Fabric Loader's entrypoint container (net.fabricmc.loader.api.entrypoint.EntrypointContainer).
package net.fabricmc.loader.api.entrypoint;

import net.fabricmc.loader.api.ModContainer;

public interface EntrypointContainer<T> {
    T getEntrypoint();

    ModContainer getProvider();
}
