// Stand-in for Fabric Loader's ModContainer: a loaded mod and its metadata.
package net.fabricmc.loader.api;

public interface ModContainer {
    ModMetadata getMetadata();
}
