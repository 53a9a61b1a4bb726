package com.app.licensing.model;

// The licence held for one plug-in.
public interface License {
    boolean isValid();
}
