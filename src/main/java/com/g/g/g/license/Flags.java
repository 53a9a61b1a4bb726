package com.g.g.g.license;

// Switch of the obfuscated control flow: JsonDecoder walks for real while current() is non-zero and next() zero.
final class Flags {
    private static int mode = 1;

    private Flags() {
    }

    static int current() {
        return mode;
    }

    static int next() {
        return mode ^ 1;
    }
}
