package com.g.g.g.dialogs;

import com.g.g.g.feedback.AuthSession;

// Repaints the plug-in list when a session task ends, as the items' licence states follow the account.
final class StateListener implements AuthSession.Listener {
    private final PluginManagerPanel panel;

    StateListener(PluginManagerPanel panel, LicenseContext controller) {
        this.panel = panel;
    }

    @Override
    public void onFinished(boolean cancelled, int keyHigh, int keyMid, char keyLow) {
        panel.pluginList.repaint();
    }
}
