// Stand-in for the IDE platform's IdeaPluginDescriptor: only the members this project calls.
package com.intellij.ide.plugins;

import org.jetbrains.annotations.Nullable;

public interface IdeaPluginDescriptor {
    String getName();

    @Nullable
    String getProductCode();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
