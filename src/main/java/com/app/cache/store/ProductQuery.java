package com.app.cache.store;

import java.util.Date;

// Query to LicenseValidator: is the licence valid for the product on the given dates.
public interface ProductQuery {
    String getCode();

    Date getPrimaryDate();

    Date getSecondaryDate();

    boolean isGraceEnabled();
}
