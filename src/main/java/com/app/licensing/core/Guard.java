package com.app.licensing.core;

// A guard of the licence checks.
public class Guard {
}
