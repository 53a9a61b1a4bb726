// Stand-in for the outside module's s: only the members this project calls.
package com.jetbrains.J.y.J.J.J.y;

import java.math.BigInteger;

public class s {
    public s(boolean flag, BigInteger first, BigInteger second, long key) {
        throw new IllegalStateException("outside obfuscated code is not available");
    }
}
