package com.brabelio.client.core;

// The product a dialog speaks for.
public interface AppContext {
    String getProductId();

    String getName();
}
