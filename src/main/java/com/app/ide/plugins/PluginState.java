package com.app.ide.plugins;

import com.app.licensing.model.License;

import org.jetbrains.annotations.Nullable;

// What is known of one plug-in: whether it is up to date, and its licence.
public interface PluginState {
    boolean isUpToDate();

    @Nullable
    License getLicense();
}
