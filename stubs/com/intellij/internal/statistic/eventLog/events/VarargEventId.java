// Stand-in for the IDE platform's VarargEventId: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.internal.statistic.eventLog.EventLogGroup;

import java.util.List;
import java.util.logging.Logger;

public class VarargEventId {

    private static final Logger LOG = Logger.getLogger(VarargEventId.class.getName());
    private final EventLogGroup group;
    private final String eventId;

    public VarargEventId(EventLogGroup group, String eventId) {
        this.group = group;
        this.eventId = eventId;
    }

    // Records the event in the log.
    public void log(List<? extends EventPair<?>> pairs) {
        LOG.info(group.getId() + "." + eventId + " " + pairs);
    }
}
