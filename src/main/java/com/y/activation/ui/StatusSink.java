package com.y.activation.ui;

// The status line of the window that holds the plug-ins list.
public interface StatusSink {
    // The key belongs to the callers' hidden-string scheme.
    void setLoading(boolean loading, long key);

    void showMessage(String message);
}
