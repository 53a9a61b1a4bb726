// Stand-in for the IDE platform's PluginEnabler: only the members this project calls.
package com.intellij.ide.plugins;

import java.util.Collection;

public interface PluginEnabler {
    // Marks the descriptors enabled; nothing is persisted, as no host runs here.
    PluginEnabler HEADLESS = descriptors -> {
        descriptors.forEach(descriptor -> descriptor.setEnabled(true));
        return true;
    };

    boolean enable(Collection<? extends IdeaPluginDescriptor> descriptors);
}
