package com.app.plugin.core;

import java.util.Objects;

// One licensable item of the plug-in, told apart by its product code and id.
public final class AppContext {
    private final String productCode;
    private final String id;

    private AppContext(String productCode, String id) {
        this.productCode = productCode;
        this.id = id;
    }

    // The key belongs to the callers' hidden-string scheme and is not used.
    public static AppContext create(String productCode, long key, String id) {
        return new AppContext(productCode, id);
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppContext that && Objects.equals(productCode, that.productCode) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCode, id);
    }
}
