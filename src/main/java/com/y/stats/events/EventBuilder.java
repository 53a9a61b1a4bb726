/*
 * Accumulates field-value pairs in call order through chained with calls; build returns the live
 * list, so later with calls still change it.
 */
package com.y.stats.events;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventPair;

import java.util.ArrayList;
import java.util.List;

// Collects the field values of one event.
public final class EventBuilder {

    private final List<EventPair<?>> pairs = new ArrayList<>();

    public <T> EventBuilder with(EventField<T> field, long key, T value) {
        pairs.add(field.with(value));
        return this;
    }

    public List<EventPair<?>> build() {
        return pairs;
    }
}
