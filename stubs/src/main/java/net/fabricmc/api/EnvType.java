// Stand-in for Fabric Loader's environment type (net.fabricmc.api.EnvType).
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
