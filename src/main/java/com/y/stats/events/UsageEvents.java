/*
 * Defines the fields and events of the account.usage log group, version 1, and registers each
 * event once when the class loads. The event helper places SESSION_ID and DURATION_MS ahead of
 * each event's own fields. Values are paired with these fields (EventBuilder does this) and logged
 * on the returned VarargEventId.
 */
package com.y.stats.events;

import com.intellij.internal.statistic.eventLog.EventLogGroup;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventFields;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

// The usage-statistics group of the event logger: its fields and events.
final class UsageEvents {

    /**
     * Must stay above the event constants, because static fields initialize in text order and
     * event() reads LOG_GROUP.
     */
    private static final EventLogGroup LOG_GROUP = new EventLogGroup("account.usage", 1);

    /**
     * SESSION_ID and DURATION_MS must also precede the events, or event() would copy null into the
     * first two slots.
     */
    static final EventField<Integer> SESSION_ID = EventFields.Int("session_id");
    static final EventField<Long> DURATION_MS = EventFields.Long("duration_ms");
    static final EventField<Boolean> ENABLED = EventFields.Boolean("enabled");
    static final EventField<Boolean> SECOND_FLAG = EventFields.Boolean("second_flag");
    static final EventField<Boolean> THIRD_FLAG = EventFields.Boolean("third_flag");
    static final EventField<Boolean> FIRST_OPTION = EventFields.Boolean("first_option");
    static final EventField<Boolean> SECOND_OPTION = EventFields.Boolean("second_option");
    static final EventField<Boolean> FLAG = EventFields.Boolean("flag");
    static final EventField<EventGroup> GROUP = EventFields.Enum("group", EventGroup.class);
    static final EventField<EventId> TARGET_ID = EventFields.Enum("target_id", EventId.class);
    static final EventField<FusInputEvent> INPUT_EVENT = EventFields.InputEvent;
    /**
     * The pattern .* accepts any label.
     */
    static final EventField<String> LABEL = EventFields.StringValidatedByInlineRegexp("label", ".*");
    static final EventField<WindowState> WINDOW_STATE = EventFields.Enum("window_state", WindowState.class);
    static final EventField<FailureReason> FAILURE_REASON = EventFields.Enum("failure_reason", FailureReason.class);

    /**
     * Each event lists its own fields after the two shared ones; for flags.changed the registered
     * order is SESSION_ID, DURATION_MS, ENABLED, SECOND_FLAG, THIRD_FLAG.
     */
    static final VarargEventId FLAGS_CHANGED = event("flags.changed", ENABLED, SECOND_FLAG, THIRD_FLAG);
    static final VarargEventId OPTIONS_CHANGED = event("options.changed", FIRST_OPTION, SECOND_OPTION);
    static final VarargEventId FLAG_STATE = event("flag.state", FLAG);
    static final VarargEventId STATE_CHANGED = event("state.changed", ENABLED);
    static final VarargEventId PAIR = event("pair", GROUP, TARGET_ID);
    static final VarargEventId TARGET = event("target", GROUP);
    static final VarargEventId INPUT = event("input", INPUT_EVENT, TARGET_ID, GROUP);
    static final VarargEventId SESSION_STARTED = event("session.started", TARGET_ID, LABEL, INPUT_EVENT, GROUP);
    /**
     * With no own fields, event() registers only the two shared ones.
     */
    static final VarargEventId STATUS = event("status");
    static final VarargEventId SNAPSHOT = event("snapshot");
    static final VarargEventId WINDOW = event("window", ENABLED, WINDOW_STATE);
    static final VarargEventId WINDOW_STATE_CHANGED = event("window.state.changed", ENABLED, WINDOW_STATE, TARGET_ID);
    static final VarargEventId DISPLAY = event("display");
    static final VarargEventId UI_EVENT = event("ui.event");
    static final VarargEventId ACTION = event("action");
    static final VarargEventId SETTING = event("setting", FAILURE_REASON);

    private UsageEvents() {
    }

    // Every event also carries the session id and the time since the logger started.
    private static VarargEventId event(String name, EventField<?>... fields) {
        // Two slots are added for the shared fields; with three own fields, the array holds five.
        EventField<?>[] all = new EventField<?>[fields.length + 2];
        all[0] = SESSION_ID;
        all[1] = DURATION_MS;
        // Own fields are copied from index 2 onward and keep their given order.
        System.arraycopy(fields, 0, all, 2, fields.length);
        return LOG_GROUP.registerVarargEvent(name, all);
    }
}
