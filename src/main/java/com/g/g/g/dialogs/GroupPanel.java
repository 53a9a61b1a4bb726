package com.g.g.g.dialogs;

import java.awt.LayoutManager;
import javax.swing.JPanel;

// A list row topped by its group header.
final class GroupPanel extends JPanel {
    GroupPanel(LayoutManager layout) {
        super(layout);
    }
}
