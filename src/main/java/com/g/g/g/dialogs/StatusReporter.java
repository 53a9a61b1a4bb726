package com.g.g.g.dialogs;

// The status line of the window that holds the plug-in list.
public interface StatusReporter {
    // The key belongs to the callers' hidden-string scheme.
    void report(boolean visible, long key);

    void report(String message);
}
