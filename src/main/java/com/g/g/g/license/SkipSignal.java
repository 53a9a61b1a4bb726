package com.g.g.g.license;

// Thrown when a JsonHandler stops the walk; JsonDecoder.parseInto catches it.
final class SkipSignal extends RuntimeException {
    SkipSignal() {
        super(null, null, false, false);
    }
}
