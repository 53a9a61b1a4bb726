/*
 * On every session change, copies the session's account checker, null included, into the page's
 * accountChecker field, so the page follows the session.
 */
package com.y.J.U.feedback;

import org.jetbrains.annotations.NotNull;

// Hands the page the session's account checker.
final class SessionListener implements AccountState.Listener {

    private final LoginPanel panel;

    SessionListener(LoginPanel panel) {
        this.panel = panel;
    }

    public void accountChanged(@NotNull AccountState state) {
        panel.accountChecker = state.getChecker();
    }
}
