package com.g.g.g.license;

// Query to a licence validator: is this licence active for the product.
public final class Request {
    public Request(String productId, String licenseId) {
    }
}
