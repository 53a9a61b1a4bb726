// Stand-in for the IDE platform's JBList: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {

    public JBList(ListModel<E> model) {
        super(model);
    }

    // Rows cut by the list's width are not shown whole on hover by this stand-in.
    public void setExpandableItemsEnabled(boolean enabled) {
    }
}
