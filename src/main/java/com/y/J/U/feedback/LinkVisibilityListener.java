package com.y.J.U.feedback;

import com.g.g.g.feedback.BackgroundTask;
import com.intellij.ui.components.ActionLink;

import org.jetbrains.annotations.NotNull;

// Shows the top-row link, which cancels the token task, while that task runs.
final class LinkVisibilityListener implements AccountState.Listener {

    private final ActionLink link;

    LinkVisibilityListener(LoginPanel panel, ActionLink link) {
        this.link = link;
    }

    public void accountChanged(@NotNull AccountState state) {
        BackgroundTask task = state.getTask();
        link.setVisible(task != null && !task.isDone(0, 0, (char) 0));
    }
}
