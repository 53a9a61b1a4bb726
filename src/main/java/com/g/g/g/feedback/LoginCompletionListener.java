package com.g.g.g.feedback;

/**
 * Finishes the page once a task has logged the session in.
 */
final class LoginCompletionListener implements AuthSession.Listener {
    private final LoginPanel panel;

    LoginCompletionListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFinished(boolean cancelled, int keyHigh, int keyMid, char keyLow) {
        if (!cancelled && panel.loginService.getState() == Guard.LOGGED_IN) {
            panel.finish((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48);
        }
    }
}
