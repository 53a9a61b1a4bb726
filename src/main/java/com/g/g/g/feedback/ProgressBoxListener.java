/*
 * Toggles the progress row. It appears once the session switches to an AuthTask, and at each
 * finish it stays visible only while the panel's auth task exists and is not done.
 */
package com.g.g.g.feedback;

import javax.swing.Box;

/**
 * Shows the progress row while a sign-in task runs.
 */
final class ProgressBoxListener implements AuthSession.Listener {
    private final LoginPanel panel;
    private final Box box;

    ProgressBoxListener(LoginPanel panel, Box box) {
        this.panel = panel;
        this.box = box;
    }

    @Override
    public void onTaskChanged(long key, BaseTask task) {
        if (task instanceof AuthTask) {
            box.setVisible(true);
        }
    }

    @Override
    public void onFinished(boolean cancelled, int keyHigh, int keyMid, char keyLow) {
        AuthTask auth = panel.auth;
        // A null auth task hides the row, and so does a finished one.
        box.setVisible(auth != null && !auth.isDone(keyHigh, keyMid, keyLow));
    }
}
