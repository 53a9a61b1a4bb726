// Stand-in for the IDE platform's SelectablePanel: only the members this project calls.
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

// A row panel that paints its selection as a rounded rectangle inside the selection insets.
public class SelectablePanel extends JPanel {
    private Color selectionColor;
    private int selectionArc;
    private Insets selectionInsets = new Insets(0, 0, 0, 0);

    private SelectablePanel() {
        super(new BorderLayout());
    }

    public static SelectablePanel wrap(JComponent content) {
        SelectablePanel panel = new SelectablePanel();
        panel.add(content, BorderLayout.CENTER);
        return panel;
    }

    public void setSelectionColor(Color color) {
        this.selectionColor = color;
    }

    public void setSelectionArc(int arc) {
        this.selectionArc = arc;
    }

    public void setSelectionInsets(Insets insets) {
        this.selectionInsets = insets;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        if (selectionColor != null) {
            graphics.setColor(selectionColor);
            graphics.fillRoundRect(selectionInsets.left, selectionInsets.top,
                getWidth() - selectionInsets.left - selectionInsets.right,
                getHeight() - selectionInsets.top - selectionInsets.bottom, selectionArc, selectionArc);
        }
    }
}
