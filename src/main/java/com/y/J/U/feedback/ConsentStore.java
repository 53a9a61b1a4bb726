package com.y.J.U.feedback;

import com.intellij.ide.gdpr.Consent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

// The consent the login page asks for, and the answers given to it.
final class ConsentStore {

    private static final Map<Consent, Boolean> answers = new ConcurrentHashMap<>();

    private ConsentStore() {
    }

    // The consent is found by a hidden id.
    @Nullable
    static Consent findConsent(long key) {
        throw new IllegalStateException("hidden member ids are not resolved");
    }

    static void answer(Consent consent, boolean accepted) {
        answers.put(consent, accepted);
    }
}
