/*
 * A bordered panel that shows one item's title, or the controller's display name when no title is
 * given, and passes every state change of the session on to its listeners as that item. Listeners
 * join through attach, buildDetail hands out the inner detail panel, and dispose drops all
 * listeners.
 */
package com.g.g.g.dialogs;

import com.app.plugin.core.AppContext;
import com.g.g.g.feedback.Context;
import com.intellij.openapi.Disposable;
import com.intellij.util.ui.JBUI;
import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.jetbrains.annotations.Nullable;

// The detail panel of one item, which tells its listeners when the session's account changes.
public final class FlagHolder extends JPanel implements Disposable {
    private final JPanel detail = new JPanel(new BorderLayout());
    /**
     * Copy-on-write, so a listener can be attached, or the list cleared, while a state change is
     * being passed on.
     */
    private final List<Consumer<AppContext>> listeners = new CopyOnWriteArrayList<>();

    FlagHolder(AppContext item, LicenseContext controller, Context context, long key, @Nullable String title) {
        super(new BorderLayout());
        JLabel label = new JLabel(title != null ? title : controller.getDisplayName(item));
        label.setBorder(JBUI.Borders.empty(16));
        detail.add(label, BorderLayout.NORTH);
        add(detail, BorderLayout.CENTER);
        context.addStateListener(phase -> listeners.forEach(listener -> listener.accept(item)), key);
    }

    void attach(Consumer<AppContext> listener, long key) {
        listeners.add(listener);
    }

    JComponent buildDetail(long key) {
        return detail;
    }

    @Override
    public void dispose() {
        listeners.clear();
    }
}
