// Stand-in for Fabric Loader's mod metadata (net.fabricmc.loader.api.metadata.ModMetadata).
package net.fabricmc.loader.api.metadata;

public interface ModMetadata {
    String getId();
}
