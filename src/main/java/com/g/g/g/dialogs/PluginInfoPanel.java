package com.g.g.g.dialogs;

import com.g.g.g.feedback.AuthSession;

import javax.swing.JPanel;

// The plug-in information row under a login or plug-in page. Its texts are hidden behind the key, so it shows none.
public class PluginInfoPanel extends JPanel {
    public PluginInfoPanel(long key, AuthSession session) {
    }
}
