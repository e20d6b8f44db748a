// Stand-in for the FastStats metrics library (dev.faststats), not served by Maven Central: the data a submission carries.
package dev.faststats;

import com.google.gson.JsonObject;

public interface Metrics {
    void appendData(JsonObject data);

    abstract class Factory {
        public abstract Metrics create();
    }
}
