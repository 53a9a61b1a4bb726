/*
 * Backs the plug-ins JList: the constructor fills the rows once from a PluginModel, with the
 * current plug-in first and then each other id not already listed, and addEntry only appends. As a
 * Consumer, it fires a change event for a changed entry's row so the list repaints it.
 */
package com.y.activation.ui;

import com.app.ide.plugins.PluginEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractListModel;

// The rows of the plug-ins list: the model's current plug-in, then the others; a changed entry repaints its row.
final class PluginListModel extends AbstractListModel<PluginEntry> implements Consumer<PluginEntry> {
    private final List<PluginEntry> entries = new ArrayList<>();

    PluginListModel(long key, PluginModel model) {
        PluginEntry current = model.getCurrentPlugin();
        if (current != null) {
            entries.add(current);
        }
        // contains compares with equals, so the current plug-in is not listed a second time.
        for (PluginEntry entry : model.getPluginIds()) {
            if (!entries.contains(entry)) {
                entries.add(entry);
            }
        }
    }

    void addEntry(PluginEntry entry, long key) {
        entries.add(entry);
        fireIntervalAdded(this, entries.size() - 1, entries.size() - 1);
    }

    PluginEntry getItem(byte keyPart, long key, int index) {
        return entries.get(index);
    }

    @Override
    public int getSize() {
        return entries.size();
    }

    @Override
    public PluginEntry getElementAt(int index) {
        return entries.get(index);
    }

    @Override
    public void accept(PluginEntry entry) {
        int index = entries.indexOf(entry);
        // An entry that is not in the rows gives -1 and fires nothing.
        if (index >= 0) {
            fireContentsChanged(this, index, index);
        }
    }
}
