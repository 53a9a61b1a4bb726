// Stand-in for the outside module's gR: only the members this project calls (none).
package com.jetbrains.J.J;

public class gR {
}
