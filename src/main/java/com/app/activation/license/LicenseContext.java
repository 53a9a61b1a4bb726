package com.app.activation.license;

import org.jetbrains.annotations.Nullable;

// The licence context of the running plug-in, if one is set.
public final class LicenseContext {
    private static LicenseContext current;

    private LicenseContext() {
    }

    @Nullable
    public static LicenseContext current() {
        return current;
    }
}
