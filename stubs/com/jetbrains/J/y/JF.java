// Stand-in for the outside module's JF: only the members this project calls.
package com.jetbrains.J.y;

// The wrapper in which the licence code hands a value to hidden members; nothing here reads the value, so it is not kept.
public class JF<T> {
    public JF(T value) {
    }
}
