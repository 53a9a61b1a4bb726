package com.g.g.g.license;

// A licence request that failed; its cause tells why.
public class ExecutionFailure extends Exception {
}
