// Stand-in for an outside module's login provider type: nothing is called on it directly.
package com.jetbrains.J.y;

public class D {
}
