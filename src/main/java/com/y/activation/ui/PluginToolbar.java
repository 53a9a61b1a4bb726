package com.y.activation.ui;

import com.y.J.U.feedback.AccountState;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

// The strip under the plug-ins list and the login page; its callers only place it.
public final class PluginToolbar extends JPanel {

    public PluginToolbar(byte keyPart, @NotNull AccountState accountState, long key) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    }
}
