// Stand-in for Fabric Loader's ModMetadata: what a mod's fabric.mod.json says about it.
package net.fabricmc.loader.api;

public interface ModMetadata {
    String getId();

    String getName();

    Version getVersion();
}
