package com.y.activation.ui;

import com.app.ide.plugins.PluginEntry;

import java.util.function.Consumer;

// Lays the plug-ins panel out again when an entry's details change.
final class PluginHoverHandler implements Consumer<PluginEntry> {
    private final PluginManagerPanel panel;

    PluginHoverHandler(PluginManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(PluginEntry entry) {
        panel.revalidate();
        panel.repaint();
    }
}
