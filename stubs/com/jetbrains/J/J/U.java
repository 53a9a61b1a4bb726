// Stand-in for the outside module's U: only the members this project calls.
package com.jetbrains.J.J;

import java.util.Set;

public class U {
    public static U J(String source, byte mode, long key) {
        throw new IllegalStateException("outside obfuscated code is not available");
    }

    public Object J(byte[] data, Set keys, long key, boolean flag) {
        throw new IllegalStateException("outside obfuscated code is not available");
    }
}
