package com.y.J.U.feedback;

import com.intellij.ide.gdpr.Consent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

// The consent the login page asks for, and the answers given to it.
final class ConsentStore {

    private static volatile Consent consent;
    private static final Map<Consent, Boolean> answers = new ConcurrentHashMap<>();

    private ConsentStore() {
    }

    // The consent still waiting for an answer, if any.
    @Nullable
    static Consent findConsent(long key) {
        Consent current = consent;
        return current != null && !answers.containsKey(current) ? current : null;
    }

    static void answer(Consent consent, boolean accepted) {
        answers.put(consent, accepted);
    }
}
