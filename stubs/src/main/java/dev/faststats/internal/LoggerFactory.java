// Stand-in for the FastStats metrics library (dev.faststats), not served by Maven Central: gives the library's logger.
package dev.faststats.internal;

public interface LoggerFactory {
    Logger getLogger();
}
