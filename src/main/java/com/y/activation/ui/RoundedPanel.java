package com.y.activation.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

// A list row topped by its group header; the row's own selection is drawn rounded.
final class RoundedPanel extends JPanel {
    RoundedPanel(LayoutManager layout) {
        super(layout);
    }
}
