/*
 * Stores each BackgroundTask the session announces in the login panel's controller field, which
 * CancelLinkListener reads when a task ends.
 */
package com.g.g.g.feedback;

/**
 * Keeps the page's token task.
 */
final class ControllerListener implements AuthSession.Listener {
    private final LoginPanel panel;

    ControllerListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onTaskChanged(long key, BaseTask task) {
        if (task instanceof BackgroundTask) {
            panel.controller = (BackgroundTask) task;
        }
    }
}
