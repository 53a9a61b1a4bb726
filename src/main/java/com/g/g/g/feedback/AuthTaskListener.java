/*
 * Stores each AuthTask the session announces in the login panel's auth field; other tasks leave
 * that field as it was.
 */
package com.g.g.g.feedback;

/**
 * Keeps the page's sign-in task.
 */
final class AuthTaskListener implements AuthSession.Listener {
    private final LoginPanel panel;

    AuthTaskListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onTaskChanged(long key, BaseTask task) {
        if (task instanceof AuthTask) {
            panel.auth = (AuthTask) task;
        }
    }
}
