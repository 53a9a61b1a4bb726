package com.y.stats.events;

// A recording started by the logger; closing it logs whether it ran and was stopped.
final class Recorder {

    private final EventLogger logger;
    private volatile boolean active = true;
    private volatile boolean stopped;

    Recorder(EventLogger logger) {
        this.logger = logger;
    }

    void stop() {
        stopped = true;
        active = false;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    void pause() {
        active = false;
    }

    void close(long key, boolean flag) {
        logger.logFlags3(key, active, stopped, flag);
    }
}
