package com.app.ide.plugins.util;

// Where an account state was opened from.
public enum Category {
    OTHER
}
