// Stand-in for the outside module's JF: only the members this project calls.
package com.jetbrains.J.y;

// Wraps the value that the licence code hands on.
public class JF<T> {
    private final T value;

    public JF(T value) {
        this.value = value;
    }
}
