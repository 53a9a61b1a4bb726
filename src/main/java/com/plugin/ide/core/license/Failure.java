package com.plugin.ide.core.license;

/**
 * A licence or login job that could not be made or run.
 */
public class Failure extends Exception {
}
