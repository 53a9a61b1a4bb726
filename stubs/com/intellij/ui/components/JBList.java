// Stand-in for the IDE platform's JBList: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
    // Whether rows cut by the list's width show whole on hover: kept, not drawn by this stand-in.
    private boolean expandableItemsEnabled;

    public JBList(ListModel<E> model) {
        super(model);
    }

    public void setExpandableItemsEnabled(boolean enabled) {
        this.expandableItemsEnabled = enabled;
    }
}
