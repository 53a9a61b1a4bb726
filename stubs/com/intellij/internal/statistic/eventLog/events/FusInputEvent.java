// Stand-in for the IDE platform's FusInputEvent: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

import org.jetbrains.annotations.Nullable;

public class FusInputEvent {

    private final String command;

    private FusInputEvent(String command) {
        this.command = command;
    }

    @Nullable
    public static FusInputEvent from(@Nullable ActionEvent event) {
        return event == null ? null : new FusInputEvent(event.getActionCommand());
    }

    @Override
    public String toString() {
        return String.valueOf(command);
    }
}
