package com.g.g.g.dialogs;

import com.app.plugin.core.AppContext;
import java.util.function.Consumer;

// Lays the plug-in panel out again when an item's details change.
final class ChangeHandler implements Consumer<AppContext> {
    private final PluginManagerPanel panel;

    ChangeHandler(PluginManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(AppContext item) {
        panel.revalidate();
        panel.repaint();
    }
}
