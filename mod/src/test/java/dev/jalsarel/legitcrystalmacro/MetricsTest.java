package dev.jalsarel.legitcrystalmacro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class MetricsTest {
    @Test
    void entrypointSubmitsMetricsUntilTheClientStops() throws Exception {
        Game.reset();
        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            posts.add(ex.getRequestMethod() + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        Path config = FabricLoader.getInstance().getConfigDir().resolve("faststats/config.properties");
        try {
            System.setProperty("faststats.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            System.setProperty("faststats.initialDelay", "0");
            System.setProperty("faststats.period", "1");
            Files.writeString(config, "enabled=true\nserverId=test");
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class);
            String post = posts.poll(5, TimeUnit.SECONDS);
            assertNotNull(post);
            JsonObject body = JsonParser.parseString(post.substring(4)).getAsJsonObject();
            assertEquals("POST", post.substring(0, 4));
            assertEquals("test", body.get("serverId").getAsString());
            assertEquals("legitcrystalmacro", body.get("projectName").getAsString());
            assertEquals(JsonParser.parseString("{\"online_mode\":true,\"player_count\":1,\"minecraft_version\":\"1.21.9\","
                    + "\"platform_version\":\"0.17.2\",\"plugin_version\":\"1.0.0\",\"server_type\":\"Fabric Client\"}"),
                    body.get("data"));

            ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(Game.CLIENT);
            posts.clear();
            Files.writeString(config, "enabled=false");
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class);
            // the stopped context would post again within its 1 s period, the disabled one at once
            assertNull(posts.poll(1500, TimeUnit.MILLISECONDS));
        } finally {
            ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(Game.CLIENT);
            server.stop(0);
            Files.deleteIfExists(config);
            System.clearProperty("faststats.url");
            System.clearProperty("faststats.initialDelay");
            System.clearProperty("faststats.period");
        }
    }
}
