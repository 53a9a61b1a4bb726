package com.g.g.g.feedback;

import com.intellij.ide.gdpr.Consent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data-sharing consent shown on the login page, and the choices made on it.
 */
public final class EapFeedbackDialogs {
    static final Map<Consent, Boolean> choices = new ConcurrentHashMap<>();

    private EapFeedbackDialogs() {
    }

    // The consent is found by a hidden id.
    public static Consent findConsent(long key) {
        throw new IllegalStateException("hidden member ids are not resolved");
    }
}
