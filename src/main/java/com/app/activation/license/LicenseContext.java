package com.app.activation.license;

import org.jetbrains.annotations.Nullable;

// The licence context of the running plug-in; nothing sets one, so there is none.
public final class LicenseContext {
    private static LicenseContext current;

    private LicenseContext() {
    }

    @Nullable
    public static LicenseContext current() {
        return current;
    }
}
