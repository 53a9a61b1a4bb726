package com.plugin.ide.core.dialogs;

/**
 * A logged-in account.
 */
public class Account {
}
