/*
 * On every session change, copies the session's current token task, null included, into the page's
 * service field.
 */
package com.y.J.U.feedback;

import org.jetbrains.annotations.NotNull;

// Hands the page the session's token task.
final class ServiceListener implements AccountState.Listener {

    private final LoginPanel panel;

    ServiceListener(LoginPanel panel) {
        this.panel = panel;
    }

    public void accountChanged(@NotNull AccountState state) {
        panel.service = state.getTask();
    }
}
