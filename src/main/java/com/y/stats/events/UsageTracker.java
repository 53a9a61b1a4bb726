package com.y.stats.events;

// Hands out the one usage-statistics logger; reset drops it, so the next use starts a new one.
public final class UsageTracker {

    private static EventLogger logger;

    private UsageTracker() {
    }

    public static synchronized EventLogger instance() {
        if (logger == null) {
            logger = new EventLogger();
        }
        return logger;
    }

    public static synchronized void reset() {
        logger = null;
    }
}
