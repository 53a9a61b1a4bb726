/*
 * Disables the token field and the submit button while the session's token task runs, and enables
 * them otherwise.
 */
package com.y.J.U.feedback;

import com.g.g.g.feedback.BackgroundTask;
import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

import org.jetbrains.annotations.NotNull;

// Locks the manual-login form while its token task runs.
final class ManualLoginListener implements AccountState.Listener {

    private final JBTextField field;
    private final JButton button;

    ManualLoginListener(LoginPanel panel, JEditorPane pane, JBTextField field, JButton button) {
        this.field = field;
        this.button = button;
    }

    public void accountChanged(@NotNull AccountState state) {
        BackgroundTask task = state.getTask();
        // No task counts as not running, so the form is usable before any task starts. The three
        // zero arguments are the key parts passed to isDone.
        boolean running = task != null && !task.isDone(0, 0, (char) 0);
        field.setEnabled(!running);
        button.setEnabled(!running);
    }
}
