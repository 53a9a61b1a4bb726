package com.y.J.U.feedback;

import com.intellij.ui.components.JBTextField;

import org.jetbrains.annotations.NotNull;

// Empties the token field once the session is logged in.
final class FieldListener implements AccountState.Listener {

    private final JBTextField field;

    FieldListener(LoginPanel panel, JBTextField field) {
        this.field = field;
    }

    public void accountChanged(@NotNull AccountState state) {
        if (state.getStatus() == AccountStatus.LOGGED_IN) {
            field.setText("");
        }
    }
}
