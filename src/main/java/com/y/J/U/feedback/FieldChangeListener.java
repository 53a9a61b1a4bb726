package com.y.J.U.feedback;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// An edit of the token field clears the error that a failed submit put on it.
final class FieldChangeListener implements DocumentListener {

    private final JBTextField field;

    FieldChangeListener(LoginPanel panel, JBTextField field) {
        this.field = field;
    }

    public void insertUpdate(DocumentEvent event) {
        changedUpdate(event);
    }

    public void removeUpdate(DocumentEvent event) {
        changedUpdate(event);
    }

    public void changedUpdate(DocumentEvent event) {
        // the key submitLogin marks the error with
        LoginPanel.setClientProperties(0x5ece92b0ceaeL ^ 0x78d1b227e97dL ^ 0x7430c8c0f01eL, field, null);
    }
}
