// Stand-in for the FastStats metrics library (dev.faststats), not served by Maven Central: hands each log line to the platform's logger.
package dev.faststats.internal;

public final class PlatformLoggerFactory implements LoggerFactory {
    private final Logger logger;

    public PlatformLoggerFactory(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }
}
