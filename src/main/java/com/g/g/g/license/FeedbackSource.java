package com.g.g.g.license;

// Where an account session is opened from.
public enum FeedbackSource {
    OTHER
}
