/*
 * Reflects the session's token task in the login form. When the current task becomes a
 * BackgroundTask, its display text fills the description and its readiness enables or disables
 * both the field and the submit button. While a Holder report says the job is still running, both
 * controls stay locked.
 */
package com.g.g.g.feedback;

import com.g.g.g.license.Holder;
import com.intellij.ui.components.JBTextField;
import com.plugin.ide.core.dialogs.Account;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/**
 * Shows the token task's text in the form and locks the form while the task works.
 */
final class LoginFormListener implements AuthSession.Listener {
    private final JEditorPane description;
    private final JBTextField field;
    private final JButton submit;

    LoginFormListener(LoginPanel panel, JEditorPane description, JBTextField field, JButton submit) {
        this.description = description;
        this.field = field;
        this.submit = submit;
    }

    @Override
    public void onTaskChanged(long key, BaseTask task) {
        // Other task types leave the form as it was.
        if (task instanceof BackgroundTask) {
            BackgroundTask controller = (BackgroundTask) task;
            description.setText(controller.getDisplayText(key));
            field.setEnabled(controller.isReady());
            submit.setEnabled(controller.isReady());
        }
    }

    @Override
    public void onProgress(Holder<Account> holder, int keyHigh, int keyMid, char keyLow) {
        // A report that is no longer in progress unlocks the field and button again, whatever its
        // result.
        field.setEnabled(!holder.isInProgress());
        submit.setEnabled(!holder.isInProgress());
    }
}
