// Stand-in for the outside module's D (a login provider): only the members this project calls (none).
package com.jetbrains.J.y;

public class D {
}
