/*
 * Sets the list's tooltip to the display name of the row under the mouse, taken from the panel's
 * controller, and clears it when the mouse is not over a row.
 */
package com.g.g.g.dialogs;

import com.app.plugin.core.AppContext;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import javax.swing.JList;

// Where the plain JList is used, shows the name of the row under the mouse as its tooltip.
final class HoverListener extends MouseMotionAdapter {
    private final PluginManagerPanel panel;
    private final JList list;
    private final PluginListModel model;

    HoverListener(PluginManagerPanel panel, JList list, PluginListModel model) {
        this.panel = panel;
        this.list = list;
        this.model = model;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        int index = list.locationToIndex(event.getPoint());
        // locationToIndex returns the nearest row even for a point past the last one, hence the
        // bounds check; e.g. a point under a three-row list maps to index 2 but lies outside that
        // cell.
        if (index < 0 || !list.getCellBounds(index, index).contains(event.getPoint())) {
            list.setToolTipText(null);
            return;
        }
        AppContext item = model.getItemAt(index, 0L);
        list.setToolTipText(panel.controller.getDisplayName(item));
    }
}
