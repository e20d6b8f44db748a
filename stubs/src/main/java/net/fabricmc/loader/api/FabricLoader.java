// Stand-in for Fabric Loader: finds the mods from the fabric.mod.json files on the classpath (plus
// the built-in "minecraft" and "fabricloader"), gives the config folder and creates entrypoints.
// The game folder comes from the system property "game.dir", else the working directory.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Impl.INSTANCE;
    }

    Path getGameDir();

    Path getConfigDir();

    Optional<ModContainer> getModContainer(String id);

    Collection<ModContainer> getAllMods();

    <T> List<T> getEntrypoints(String key, Class<T> type);

    final class Impl implements FabricLoader {
        private static final Impl INSTANCE = new Impl();
        private final Map<String, Mod> mods = new LinkedHashMap<>();

        private record Mod(String getId, String getName, Version getVersion, JsonObject entrypoints)
                implements ModContainer, ModMetadata {
            public ModMetadata getMetadata() {
                return this;
            }
        }

        private Impl() {
            // The game and loader versions are fixed strings here, where the real loader reports
            // those of the running game and of itself.
            add("minecraft", "Minecraft", "1.21.9", new JsonObject());
            add("fabricloader", "Fabric Loader", "0.17.2", new JsonObject());
            try {
                Enumeration<URL> files = getClass().getClassLoader().getResources("fabric.mod.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
                        String id = json.get("id").getAsString();
                        add(id, json.has("name") ? json.get("name").getAsString() : id, json.get("version").getAsString(), entrypoints);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Failed to read fabric.mod.json", e);
            }
        }

        private void add(String id, String name, String version, JsonObject entrypoints) {
            mods.put(id, new Mod(id, name, () -> version, entrypoints));
        }

        @Override
        public Path getGameDir() {
            return Path.of(System.getProperty("game.dir", "")).toAbsolutePath();
        }

        @Override
        public Path getConfigDir() {
            return getGameDir().resolve("config");
        }

        @Override
        public Optional<ModContainer> getModContainer(String id) {
            return Optional.ofNullable(mods.get(id));
        }

        @Override
        public Collection<ModContainer> getAllMods() {
            return List.copyOf(mods.values());
        }

        @Override
        public <T> List<T> getEntrypoints(String key, Class<T> type) {
            List<T> result = new ArrayList<>();
            for (Mod mod : mods.values()) {
                if (!mod.entrypoints().has(key)) continue;
                // Each entry must be a plain class name with a no-argument constructor here; the
                // real loader also accepts objects with a value and an adapter, and Class::member
                // references.
                for (JsonElement name : mod.entrypoints().getAsJsonArray(key)) {
                    try {
                        result.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                    } catch (ReflectiveOperationException e) {
                        // Stops at the first failing entry here, whereas the real loader tries
                        // every entry and throws one EntrypointException carrying all failures.
                        throw new IllegalStateException("Cannot create entrypoint " + name, e);
                    }
                }
            }
            return result;
        }
    }
}
