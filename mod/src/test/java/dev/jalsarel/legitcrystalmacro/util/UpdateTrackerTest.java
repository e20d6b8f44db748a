package dev.jalsarel.legitcrystalmacro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import dev.jalsarel.legitcrystalmacro.Game;

import host.ExampleGame;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_310;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class UpdateTrackerTest {
    static volatile String body;

    @AfterAll
    static void noUpdateLeft() throws Exception {
        check("1.0.0");
        System.clearProperty("legitcrystalmacro.modrinthApi");
    }

    static String version(String v) {
        return "[{\"version_number\":\"" + v + "\",\"files\":[{\"url\":\"http://x/other.jar\",\"primary\":false},"
                + "{\"url\":\"http://x/" + v + ".jar\",\"primary\":true}]},{\"version_number\":\"9.0.0\",\"files\":[]}]";
    }

    /** Serves the body (a version number, or raw text when it is not one) and runs one check to its end. */
    static void check(String served) throws Exception {
        body = served.matches("[\\d.]+") ? version(served) : served;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/project/legitcrystalmacro/version", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        System.setProperty("legitcrystalmacro.modrinthApi", "http://127.0.0.1:" + server.getAddress().getPort());
        if (served.equals("down")) server.stop(0);
        try {
            UpdateTracker.checkForUpdates();
            for (int i = 0; i < 400 && Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().equals("legitcrystalmacro-update-check")); i++) Thread.sleep(25);
        } finally {
            server.stop(0);
        }
    }

    @Test
    void joiningAWorldNamesTheNewerVersionInChat() throws Exception {
        Game.reset();
        check("1.2.0");
        assertTrue(UpdateTracker.isUpdateAvailable());
        ExampleGame.join(Game.CLIENT);
        Game.ticks(1);
        assertTrue(class_310.EVENTS.contains(
                "[CHAT] [CPvP Macros] A new update (1.2.0) is available! Download it at: http://x/1.2.0.jar"),
                class_310.EVENTS::toString);
    }

    @Test
    void versionsAndFailedChecks() throws Exception {
        assertTrue(UpdateTracker.isNewer("1.0.1", "1.0.0"));
        assertTrue(UpdateTracker.isNewer("1.10", "1.9.9"));
        assertTrue(UpdateTracker.isNewer("v2.0.0-beta", "1.9"));
        assertTrue(UpdateTracker.isNewer("1.0.0.1", "1.0"));
        assertFalse(UpdateTracker.isNewer("1.0", "1.0.0+build.5"));
        assertFalse(UpdateTracker.isNewer("1.0.0", "1.0.1"));
        assertFalse(UpdateTracker.isNewer("0.10", "1.2"));

        check("1.0.1");
        assertTrue(UpdateTracker.isUpdateAvailable());
        assertEquals("http://x/1.0.1.jar", UpdateTracker.getDownloadUrl());
        check("1.0.0");
        assertFalse(UpdateTracker.isUpdateAvailable());
        check("0.9.9");
        assertFalse(UpdateTracker.isUpdateAvailable());
        assertEquals("0.9.9", UpdateTracker.getLatestVersion());
        Throwable[] escaped = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> escaped[0] = e);
        try {
            for (String failure : new String[] {"down", "[{\"version_number\":", "{}", "[]",
                    "[{\"version_number\":\"2.0.0\",\"files\":[]}]"}) {
                check(failure);
                assertFalse(UpdateTracker.isUpdateAvailable(), failure);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        assertNull(escaped[0]);
    }
}
