package com.y.activation.ui;

import com.app.ide.plugins.PluginEntry;
import com.intellij.openapi.Disposable;
import com.intellij.util.ui.JBUI;
import com.y.J.U.feedback.AccountState;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

// The detail panel of one plug-in, which tells its listeners when the account changes; also the renderer's static flags.
public final class FeatureFlags extends JPanel implements Disposable {
    // The renderer's flags: on, and off.
    private static boolean enabled = true;
    private static boolean ready = false;

    private final PluginEntry entry;
    private final JPanel content = new JPanel(new BorderLayout());
    private final List<Consumer<PluginEntry>> listeners = new CopyOnWriteArrayList<>();

    public FeatureFlags(PluginEntry entry, PluginModel model, long key, AccountState accountState, @Nullable String title) {
        super(new BorderLayout());
        this.entry = entry;
        JLabel label = new JLabel(title != null ? title : model.nameOf(entry));
        label.setBorder(JBUI.Borders.empty(16));
        content.add(label, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        accountState.addListener(state -> listeners.forEach(listener -> listener.accept(this.entry)), key);
    }

    // Named apart from the panel's own isEnabled(), which a static method cannot hide.
    public static boolean enabled() {
        return enabled;
    }

    public static boolean isReady() {
        return ready;
    }

    // Throws unless the condition holds.
    public static void verify(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public void addListener(byte keyPart, long key, Consumer<PluginEntry> listener) {
        listeners.add(listener);
    }

    public JComponent panelFor(long key) {
        return content;
    }

    @Override
    public void dispose() {
        listeners.clear();
    }
}
