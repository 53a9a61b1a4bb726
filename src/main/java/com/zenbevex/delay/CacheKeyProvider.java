package com.zenbevex.delay;

// An item that can be looked up by a key (the product code of a list entry).
public interface CacheKeyProvider {
    String getKey();
}
