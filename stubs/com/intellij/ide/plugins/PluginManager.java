// Stand-in for the IDE platform's PluginManager: only the members this project calls.
package com.intellij.ide.plugins;

public final class PluginManager {
    private PluginManager() {
    }

    public static IdeaPluginDescriptor[] getPlugins() {
        return PluginManagerCore.getPlugins();
    }
}
