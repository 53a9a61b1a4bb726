package com.g.g.g.license;

import java.io.IOException;

// JSON that a JsonDecoder walk cannot take.
final class JsonDecodeException extends IOException {
    JsonDecodeException(String message) {
        super(message);
    }
}
