package com.zenbevex.delay;

import org.jetbrains.annotations.Nullable;

// Flag holder read by the login page: the licence it holds; nothing sets one, so there is none.
public final class Guard {

    private static volatile Object license;

    private Guard() {
    }

    @Nullable
    public static Object checkLicense() {
        return license;
    }
}
