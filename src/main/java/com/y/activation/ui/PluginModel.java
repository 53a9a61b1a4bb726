package com.y.activation.ui;

import com.app.ide.plugins.PluginEntry;
import com.app.ide.plugins.PluginState;
import com.zenbevex.delay.CacheKeyProvider;
import com.zenbevex.delay.ComponentLocator;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

// The plug-ins of the list and what is known of each.
public interface PluginModel {
    // Handed to the account state of the list.
    @Nullable
    Object getAccount();

    @Nullable
    PluginEntry getSelectedPlugin();

    @Nullable
    PluginEntry getCurrentPlugin();

    @Nullable
    PluginEntry getSelected();

    Collection<PluginEntry> getPluginIds();

    @Nullable
    String getTitle();

    @Nullable
    PluginState getStateFor(PluginEntry entry);

    @Nullable
    ComponentLocator locatorFor(CacheKeyProvider item);

    String nameOf(CacheKeyProvider item);
}
