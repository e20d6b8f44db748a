package dev.jalsarel.legitcrystalmacro.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.jalsarel.legitcrystalmacro.LegitCrystalMacroClient;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Asks Modrinth for the newest published version of the mod and remembers whether it is newer than
 * this one. The API address comes from the system property "legitcrystalmacro.modrinthApi".
 */
public final class UpdateTracker {

    private static volatile boolean updateAvailable;
    private static volatile String latestVersion;
    private static volatile String downloadUrl;

    private UpdateTracker() {
    }

    /**
     * Starts the check on a daemon thread, so it never blocks the game or keeps the JVM alive.
     */
    public static void checkForUpdates() {
        Thread thread = new Thread(UpdateTracker::check, "legitcrystalmacro-update-check");
        thread.setDaemon(true);
        thread.start();
    }

    public static boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public static String getLatestVersion() {
        return latestVersion;
    }

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Any failure leaves no update and logs one warning.
     */
    private static void check() {
        try {
            String current = FabricLoader.getInstance().getModContainer(LegitCrystalMacroClient.MOD_ID).orElseThrow()
                    .getMetadata().getVersion().getFriendlyString();
            String base = System.getProperty("legitcrystalmacro.modrinthApi", "https://api.modrinth.com");
            HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
            HttpRequest request = HttpRequest.newBuilder(URI.create(base + "/v2/project/legitcrystalmacro/version"))
                    .timeout(Duration.ofSeconds(10))
                    .build();
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) throw new IOException("HTTP " + response.statusCode());
            // Newest version first.
            JsonArray versions = JsonParser.parseString(response.body()).getAsJsonArray();
            if (versions.isEmpty()) throw new IOException("no published versions");
            JsonObject newest = versions.get(0).getAsJsonObject();
            JsonArray files = newest.getAsJsonArray("files");
            JsonObject file = files.get(0).getAsJsonObject();
            for (JsonElement element : files) {
                JsonElement primary = element.getAsJsonObject().get("primary");
                if (primary != null && primary.getAsBoolean()) {
                    file = element.getAsJsonObject();
                    break;
                }
            }
            String version = newest.get("version_number").getAsString();
            latestVersion = version;
            downloadUrl = file.get("url").getAsString();
            // Written last, so a reader that sees true also sees the version and address.
            updateAvailable = isNewer(version, current);
        } catch (Exception e) {
            LegitCrystalMacroClient.LOGGER.warn("Update check failed: {}", e.toString());
        }
    }

    /**
     * Compares dot-separated numbers (missing parts are 0), ignoring a leading "v" and anything after
     * '-' or '+'.
     */
    static boolean isNewer(String latest, String current) {
        int[] a = parts(latest);
        int[] b = parts(current);
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int[] parts(String version) {
        String core = version.replaceFirst("^v", "").split("[-+]")[0];
        return Arrays.stream(core.split("\\.")).mapToInt(Integer::parseInt).toArray();
    }
}
