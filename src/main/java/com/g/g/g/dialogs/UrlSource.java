package com.g.g.g.dialogs;

// Where the licence dialogs send the user's browser.
public interface UrlSource {
    String getProductUrl(String productId);

    String getDefaultUrl();

    String getAlternateProductUrl(String productId);

    String getAlternateDefaultUrl();
}
