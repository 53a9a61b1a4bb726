// Stand-in for the IDE platform's EventFields: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

public final class EventFields {

    public static final EventField<FusInputEvent> InputEvent = new EventField<>("input_event");

    private EventFields() {
    }

    public static EventField<Integer> Int(String name) {
        return new EventField<>(name);
    }

    public static EventField<Long> Long(String name) {
        return new EventField<>(name);
    }

    public static EventField<Boolean> Boolean(String name) {
        return new EventField<>(name);
    }

    /**
     * The regexp is ignored here; the platform validates values against it.
     */
    public static EventField<String> StringValidatedByInlineRegexp(String name, String regexp) {
        return new EventField<>(name);
    }

    public static <T extends Enum<T>> EventField<T> Enum(String name, Class<T> enumClass) {
        return new EventField<>(name);
    }
}
