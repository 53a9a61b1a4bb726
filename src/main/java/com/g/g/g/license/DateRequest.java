package com.g.g.g.license;

// Query to a licence validator: the product's access date.
public final class DateRequest {
    public DateRequest(String productId) {
    }
}
