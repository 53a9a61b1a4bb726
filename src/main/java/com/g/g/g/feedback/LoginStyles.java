/*
 * Holds the login page's grey info colour and builds its plain buttons, each wired to one action
 * listener.
 */
package com.g.g.g.feedback;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The buttons and colours of the login page.
 */
public final class LoginStyles {
    public static final Color infoForeground = JBColor.gray;

    private LoginStyles() {
    }

    /**
     * The three key parts are not read; only the text and the listener shape the button.
     */
    public static JButton createButton(int keyHigh, int keyMid, char keyLow, String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }
}
