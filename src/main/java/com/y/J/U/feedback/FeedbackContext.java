package com.y.J.U.feedback;

// Where the login page is shown from.
public enum FeedbackContext {
    SimpleLoginContext,
    ManualLoginContext;

    // The title is hidden behind the key.
    String titleFor(long key, String userName) {
        throw new IllegalStateException("hidden member ids are not resolved");
    }

    // The card shown first: the one of the session's status.
    String cardFor(byte keyPart, AccountState session, long key) {
        return session.getStatus().name();
    }
}
