// Stand-in for the IDE platform's JBTextField: only the members this project calls.
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

public class JBTextField extends JTextField {

    private final StatusText emptyText = new StatusText();

    public StatusText getEmptyText() {
        return emptyText;
    }

    // Shows the empty text while the field holds nothing.
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String text = emptyText.getText();
        if (getDocument().getLength() == 0 && text != null && !text.isEmpty()) {
            Insets insets = getInsets();
            g.setColor(Color.gray);
            g.setFont(getFont());
            g.drawString(text, insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }
}
