// Stand-in for the IDE platform's Consent: only the members this project calls.
package com.intellij.ide.gdpr;

public final class Consent {

    private String name;

    public String getName() {
        return name;
    }
}
