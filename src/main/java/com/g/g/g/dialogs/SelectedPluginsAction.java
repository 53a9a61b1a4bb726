/*
 * On action, collects the plug-ins whose check box at the same index is selected and enables them
 * together through the headless plug-in enabler.
 */
package com.g.g.g.dialogs;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginEnabler;
import com.intellij.ui.components.JBCheckBox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

// Enables the disabled plug-ins whose boxes are checked (the boxes follow the plug-ins' order).
final class SelectedPluginsAction implements ActionListener {
    private final List<IdeaPluginDescriptor> plugins;
    private final List<JBCheckBox> checkBoxes;

    SelectedPluginsAction(PluginManagerPanel panel, List<IdeaPluginDescriptor> plugins, List<JBCheckBox> checkBoxes) {
        this.plugins = plugins;
        this.checkBoxes = checkBoxes;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        List<IdeaPluginDescriptor> selected = new ArrayList<>();
        // Walks the boxes, so plugins needs at least as many entries; e.g. boxes [on, off, on]
        // enable plugins 0 and 2.
        for (int index = 0; index < checkBoxes.size(); index++) {
            if (checkBoxes.get(index).isSelected()) {
                selected.add(plugins.get(index));
            }
        }
        PluginEnabler.HEADLESS.enable(selected);
    }
}
