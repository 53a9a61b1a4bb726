package com.g.g.g.license;

// Query to a licence validator: is this licence active for the product.
public final class Request {
    private final String productId;
    private final String licenseId;

    public Request(String productId, String licenseId) {
        this.productId = productId;
        this.licenseId = licenseId;
    }
}
