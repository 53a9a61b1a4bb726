package com.g.g.g.license;

// Query to a licence validator: the product's access date.
public final class DateRequest {
    private final String productId;

    public DateRequest(String productId) {
        this.productId = productId;
    }
}
