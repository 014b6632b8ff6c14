// Stand-in for Fabric Loader's common entrypoint (net.fabricmc.api.ModInitializer).
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
