package com.y.J.U.feedback;

import org.jetbrains.annotations.NotNull;

// Closes the page once the session is logged in.
final class ContextListener implements AccountState.Listener {

    private final LoginPanel panel;

    ContextListener(LoginPanel panel) {
        this.panel = panel;
    }

    public void accountChanged(@NotNull AccountState state) {
        if (state.getStatus() == AccountStatus.LOGGED_IN) {
            panel.finish(0L);
        }
    }
}
