package com.g.g.g.feedback;

/**
 * Where a login page is shown: its title and first card.
 */
public enum FeedbackContext {
    SimpleLoginContext,
    ManualLoginContext;

    // The title is hidden behind the key.
    public String title(long key, String userName) {
        throw new IllegalStateException("hidden member ids are not resolved");
    }

    public String initialCard(AuthSession session, long key) {
        return session.getState().name();
    }
}
