// Stand-in for the FastStats metrics library (dev.faststats), not served by Maven Central: the "enabled" and "serverId" properties file.
package dev.faststats.config;

import dev.faststats.SimpleContext;
import dev.faststats.internal.Logger;
import dev.faststats.internal.LoggerFactory;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.UUID;

public final class SimpleConfig {
    private final boolean enabled;
    private final String serverId;

    private SimpleConfig(boolean enabled, String serverId) {
        this.enabled = enabled;
        this.serverId = serverId;
    }

    // A missing file is written with enabled=true and a random server id. A read or write failure is logged
    // as a warning and the defaults are used.
    public static SimpleConfig read(Path path, LoggerFactory loggerFactory) {
        Properties properties = new Properties();
        try {
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path)) {
                    properties.load(reader);
                }
            } else {
                properties.setProperty("enabled", "true");
                properties.setProperty("serverId", UUID.randomUUID().toString());
                Files.createDirectories(path.toAbsolutePath().getParent());
                try (Writer writer = Files.newBufferedWriter(path)) {
                    properties.store(writer, "FastStats metrics");
                }
            }
        } catch (IOException e) {
            loggerFactory.getLogger().log(Logger.LogLevel.WARN, null, "Cannot read or write " + path + ": " + e);
        }
        return new SimpleConfig(Boolean.parseBoolean(properties.getProperty("enabled", "true")),
                properties.getProperty("serverId", UUID.randomUUID().toString()));
    }

    public boolean preSubmissionStart(SimpleContext context) {
        return enabled;
    }

    public String getServerId() {
        return serverId;
    }
}
