/*
 * Shows or hides the login panel's cancel link. A newly announced BackgroundTask sets it by its
 * cancellability; when a task ends, the link stays only if the panel's current token task is
 * cancellable and not yet done.
 */
package com.g.g.g.feedback;

import com.intellij.ui.components.ActionLink;

/**
 * Shows the cancel link while a cancellable token task runs.
 */
final class CancelLinkListener implements AuthSession.Listener {
    private final LoginPanel panel;
    private final ActionLink link;

    CancelLinkListener(LoginPanel panel, ActionLink link) {
        this.panel = panel;
        this.link = link;
    }

    @Override
    public void onTaskChanged(long key, BaseTask task) {
        if (task instanceof BackgroundTask) {
            link.setVisible(((BackgroundTask) task).isCancellable());
        }
    }

    @Override
    public void onFinished(boolean cancelled, int keyHigh, int keyMid, char keyLow) {
        BackgroundTask controller = panel.controller;
        link.setVisible(controller != null && controller.isCancellable() && !controller.isDone(keyHigh, keyMid, keyLow));
    }
}
