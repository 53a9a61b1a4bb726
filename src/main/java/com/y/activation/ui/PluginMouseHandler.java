/*
 * On each mouse move, sets the JList's tooltip to the panel model's name for the row under the
 * pointer.
 */
package com.y.activation.ui;

import com.app.ide.plugins.PluginEntry;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

// Where the plain JList is used, shows the name of the row under the mouse as its tooltip.
final class PluginMouseHandler extends MouseMotionAdapter {
    private final PluginManagerPanel panel;
    private final JList list;
    private final PluginListModel listModel;

    PluginMouseHandler(PluginManagerPanel panel, JList list, PluginListModel listModel) {
        this.panel = panel;
        this.list = list;
        this.listModel = listModel;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        int index = list.locationToIndex(event.getPoint());
        // locationToIndex returns the nearest row even below the last one, so the point must also
        // lie in that row's bounds; otherwise the tooltip is cleared.
        if (index < 0 || !list.getCellBounds(index, index).contains(event.getPoint())) {
            list.setToolTipText(null);
            return;
        }
        PluginEntry entry = listModel.getElementAt(index);
        list.setToolTipText(panel.model.nameOf(entry));
    }
}
