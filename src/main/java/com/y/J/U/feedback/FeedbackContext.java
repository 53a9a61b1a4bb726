package com.y.J.U.feedback;

// Where the login page is shown from.
public enum FeedbackContext {
    SimpleLoginContext,
    ManualLoginContext;

    // The page's own texts are hidden strings: the title names the user.
    String titleFor(long key, String userName) {
        return userName;
    }

    // The card shown first: the one of the session's status.
    String cardFor(byte keyPart, AccountState session, long key) {
        return session.getStatus().name();
    }
}
