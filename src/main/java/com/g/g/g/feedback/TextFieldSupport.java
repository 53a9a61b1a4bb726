package com.g.g.g.feedback;

import com.intellij.ui.components.JBTextField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Makes a token field select its whole text when it gets the focus, so a new token replaces the old one.
 */
public final class TextFieldSupport {
    private TextFieldSupport() {
    }

    public static void install(JBTextField field) {
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                field.selectAll();
            }
        });
    }
}
