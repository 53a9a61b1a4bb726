/*
 * Builds the rows once from the controller: its first item on top, then the rest of getAllItems
 * without repeats. As a Consumer it repaints the row of an item reported as changed, and addItem
 * appends a row and tells the list.
 */
package com.g.g.g.dialogs;

import com.app.plugin.core.AppContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.AbstractListModel;

// The rows of the plug-in list: the controller's first item, then the others; a changed item repaints its row.
final class PluginListModel extends AbstractListModel<AppContext> implements Consumer<AppContext> {
    private final List<AppContext> items = new ArrayList<>();

    PluginListModel(LicenseContext controller, long key) {
        AppContext first = controller.getFirstItem();
        if (first != null) {
            items.add(first);
        }
        for (AppContext item : controller.getAllItems()) {
            // contains uses AppContext equality on product code and id; e.g. first item A and all
            // items [B, A, C] give rows A, B, C.
            if (!items.contains(item)) {
                items.add(item);
            }
        }
    }

    void addItem(AppContext item, long key) {
        items.add(item);
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }

    AppContext getItemAt(int index, long key) {
        return items.get(index);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public AppContext getElementAt(int index) {
        return items.get(index);
    }

    @Override
    public void accept(AppContext item) {
        int index = items.indexOf(item);
        // A changed item that has no row is ignored.
        if (index >= 0) {
            fireContentsChanged(this, index, index);
        }
    }
}
