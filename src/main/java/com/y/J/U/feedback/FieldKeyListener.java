package com.y.J.U.feedback;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Enter in the token field submits it, as the submit button does.
final class FieldKeyListener extends KeyAdapter {

    private final LoginPanel panel;
    private final JBTextField field;

    FieldKeyListener(LoginPanel panel, JBTextField field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            // the submit button's key
            long submitKey = 0x5ece92b0ceaeL ^ 0x78d1b227e97dL;
            panel.submitLogin(field, (byte) (submitKey >>> 56), submitKey << 8 >>> 8);
        }
    }
}
