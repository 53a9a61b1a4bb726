// Stand-in for the IDE platform's SeparatorWithText: only the members this project calls.
package com.intellij.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

// A horizontal line with an optional caption on it.
public class SeparatorWithText extends JComponent {

    private String caption;
    private boolean captionCentered;

    public void setCaption(String caption) {
        this.caption = caption;
        repaint();
    }

    public void setCaptionCentered(boolean captionCentered) {
        this.captionCentered = captionCentered;
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        FontMetrics metrics = getFontMetrics(getFont());
        int width = caption == null ? 0 : metrics.stringWidth(caption) + 10;
        return new Dimension(width, metrics.getHeight());
    }

    @Override
    protected void paintComponent(Graphics g) {
        FontMetrics metrics = g.getFontMetrics(getFont());
        int lineY = getHeight() / 2;
        int textWidth = caption == null || caption.isEmpty() ? 0 : metrics.stringWidth(caption) + 10;
        int textX = captionCentered ? (getWidth() - textWidth) / 2 : 0;
        g.setColor(getForeground());
        g.drawLine(0, lineY, textX, lineY);
        g.drawLine(textX + textWidth, lineY, getWidth(), lineY);
        if (textWidth > 0) {
            g.setFont(getFont());
            g.drawString(caption, textX + 5, lineY + metrics.getAscent() / 2);
        }
    }
}
