// Stand-in for the outside module's Jq: only the members this project calls.
package com.jetbrains.J.y;

public class Jq {
}
