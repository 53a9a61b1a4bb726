package com.y.stats.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

// A logging session started by the logger; closing it logs whether it finished.
final class Session {

    private final EventLogger logger;
    private volatile boolean finished;

    Session(EventLogger logger, EventGroup group, EventId id, String label, FusInputEvent input) {
        this.logger = logger;
    }

    void finish() {
        finished = true;
    }

    void close(long key, boolean flag) {
        logger.logFlags2(key, finished, flag);
    }
}
