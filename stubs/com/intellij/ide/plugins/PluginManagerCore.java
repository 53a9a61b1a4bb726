// Stand-in for the IDE platform's PluginManagerCore: only the members this project calls.
package com.intellij.ide.plugins;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class PluginManagerCore {
    public static final PluginManagerCore INSTANCE = new PluginManagerCore();

    // No host runs here, so no plug-ins are loaded and the (empty) set is ready at once.
    private static final IdeaPluginDescriptor[] PLUGINS = new IdeaPluginDescriptor[0];

    private PluginManagerCore() {
    }

    public static boolean arePluginsInitialized() {
        return true;
    }

    public static IdeaPluginDescriptor[] getPlugins() {
        return PLUGINS.clone();
    }

    public CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
        List<IdeaPluginDescriptor> enabled = new ArrayList<>();
        for (IdeaPluginDescriptor descriptor : PLUGINS) {
            if (descriptor.isEnabled()) {
                enabled.add(descriptor);
            }
        }
        return CompletableFuture.completedFuture(enabled);
    }
}
