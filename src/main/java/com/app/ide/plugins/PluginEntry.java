package com.app.ide.plugins;

import com.zenbevex.delay.CacheKeyProvider;

import java.util.Objects;

// One row of the plug-ins list, told apart by its product code and id; the code is its key.
public final class PluginEntry implements CacheKeyProvider {
    private final String productCode;
    private final String id;

    private PluginEntry(String productCode, String id) {
        this.productCode = productCode;
        this.id = id;
    }

    // The key belongs to the callers' hidden-string scheme and is not used.
    public static PluginEntry of(String productCode, long key, String id) {
        return new PluginEntry(productCode, id);
    }

    @Override
    public String getKey() {
        return productCode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PluginEntry that && Objects.equals(productCode, that.productCode) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCode, id);
    }
}
