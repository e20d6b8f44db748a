// Stand-in for the FastStats metrics library (dev.faststats), not served by Maven Central: metrics filled by appendDefaultData.
package dev.faststats;

import com.google.gson.JsonObject;

public abstract class SimpleMetrics implements Metrics {
    protected SimpleMetrics(Factory factory) {
    }

    protected abstract void appendDefaultData(JsonObject data);

    @Override
    public void appendData(JsonObject data) {
        appendDefaultData(data);
    }

    public abstract static class Factory extends Metrics.Factory {
        protected Factory(SimpleContext context) {
        }
    }
}
