/*
 * Supplies the grey secondary text colour and makes transparent buttons, each wired to one
 * listener.
 */
package com.y.J.U.feedback;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

// The login page's buttons and its secondary text colour.
final class ButtonFactory {

    static final Color textColor = JBColor.gray;

    private ButtonFactory() {
    }

    static JButton create(String text, long key, ActionListener listener) {
        JButton button = new JButton(text);
        // Not opaque, so the page's background shows through the button.
        button.setOpaque(false);
        button.addActionListener(listener);
        return button;
    }
}
