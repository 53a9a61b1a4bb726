package com.g.g.g.feedback;

import com.intellij.ui.components.JBTextField;

/**
 * Empties the token field when a token task ends.
 */
final class TokenFieldResetListener implements AuthSession.Listener {
    private final JBTextField field;

    TokenFieldResetListener(LoginPanel panel, JBTextField field) {
        this.field = field;
    }

    @Override
    public void onFinished(boolean cancelled, int keyHigh, int keyMid, char keyLow) {
        field.setText("");
    }
}
