// Stand-in for the FastStats metrics library (dev.faststats), not served by Maven Central: submits the metrics on a schedule.
package dev.faststats;

import com.google.gson.JsonObject;

import dev.faststats.config.SimpleConfig;
import dev.faststats.internal.Logger;
import dev.faststats.internal.LoggerFactory;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public abstract class SimpleContext {
    private final Logger logger;
    private final SimpleConfig config;
    private final String platform;
    private final String token;
    private Metrics metrics;
    private volatile boolean shutdown;

    protected SimpleContext(Factory<?, ?> factory, LoggerFactory loggerFactory, SimpleConfig config, String platform, String token) {
        this.logger = loggerFactory.getLogger();
        this.config = config;
        this.platform = platform;
        this.token = token;
    }

    protected abstract boolean preSubmissionStart();

    public abstract String getProjectName();

    protected abstract Metrics.Factory metricsFactory();

    protected abstract void scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit);

    public SimpleConfig getConfig() {
        return config;
    }

    protected void initializeServices(Factory<?, ?> factory) {
        metrics = factory.metricsFunction.apply(metricsFactory());
    }

    // First run and period in seconds from the system properties "faststats.initialDelay" and "faststats.period".
    protected void ready() {
        scheduleAtFixedRate(this::submit, Long.getLong("faststats.initialDelay", 60),
                Long.getLong("faststats.period", 1800), TimeUnit.SECONDS);
    }

    public void shutdown() {
        shutdown = true;
    }

    // POSTs the JSON body to the system property "faststats.url"; without it, only logs the data. Never throws.
    private void submit() {
        if (shutdown || !preSubmissionStart()) return;
        try {
            JsonObject data = new JsonObject();
            metrics.appendData(data);
            String url = System.getProperty("faststats.url");
            if (url == null) {
                logger.log(Logger.LogLevel.INFO, null, "Metrics not sent (faststats.url is not set): " + data);
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("projectName", getProjectName());
            body.addProperty("platform", platform);
            body.addProperty("token", token);
            body.addProperty("serverId", config.getServerId());
            body.add("data", data);
            HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
            HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                    .build();
            int status = client.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
            if (status / 100 != 2) logger.log(Logger.LogLevel.WARN, null, "Metrics submission failed: HTTP " + status);
        } catch (Exception e) {
            logger.log(Logger.LogLevel.WARN, null, "Metrics submission failed: " + e);
        }
    }

    public abstract static class Factory<C extends SimpleContext, F extends Factory<C, F>> {
        private Function<Metrics.Factory, Metrics> metricsFunction;

        @SuppressWarnings("unchecked")
        public F metrics(Function<Metrics.Factory, Metrics> metricsFunction) {
            this.metricsFunction = metricsFunction;
            return (F) this;
        }

        public abstract C create();
    }
}
