package com.y.activation.ui;

import com.y.J.U.feedback.AccountState;

import org.jetbrains.annotations.NotNull;

// Repaints the plug-ins list when the account changes, as the plug-ins' states follow it.
final class PluginChangeListener implements AccountState.Listener {
    private final PluginManagerPanel panel;

    PluginChangeListener(PluginManagerPanel panel, PluginModel model) {
        this.panel = panel;
    }

    @Override
    public void accountChanged(@NotNull AccountState state) {
        panel.pluginList.repaint();
    }
}
