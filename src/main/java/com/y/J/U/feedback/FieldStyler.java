package com.y.J.U.feedback;

import com.intellij.ui.components.JBTextField;

import javax.swing.SwingConstants;

// Lays out the token field's text like the centred form around it.
final class FieldStyler {

    private FieldStyler() {
    }

    static void apply(JBTextField field) {
        field.setHorizontalAlignment(SwingConstants.CENTER);
    }
}
