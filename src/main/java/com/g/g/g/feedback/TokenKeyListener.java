package com.g.g.g.feedback;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Submits the token when Enter is pressed in its field.
 */
final class TokenKeyListener extends KeyAdapter {
    private final LoginPanel panel;
    private final JBTextField field;

    TokenKeyListener(LoginPanel panel, JBTextField field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            // the submit button's key
            panel.submitToken(field, 0x5a675160c8f4L ^ 0x6418745aab2aL);
        }
    }
}
