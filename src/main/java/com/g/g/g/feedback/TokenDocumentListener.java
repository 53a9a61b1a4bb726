package com.g.g.g.feedback;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Clears the token field's error when its text is edited.
 */
final class TokenDocumentListener implements DocumentListener {
    private final JBTextField field;

    TokenDocumentListener(LoginPanel panel, JBTextField field) {
        this.field = field;
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        changedUpdate(event);
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        changedUpdate(event);
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
        // the key submitToken marks the error with
        LoginPanel.setErrorProperties(0x5a675160c8f4L ^ 0x6418745aab2aL ^ 0x704c723c78a3L, field, null);
    }
}
