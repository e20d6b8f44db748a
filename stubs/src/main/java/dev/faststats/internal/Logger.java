// Stand-in for the FastStats metrics library (dev.faststats), not served by Maven Central: a log line sink.
package dev.faststats.internal;

@FunctionalInterface
public interface Logger {
    void log(LogLevel level, Throwable throwable, String message);

    enum LogLevel {
        INFO, WARN, ERROR
    }
}
