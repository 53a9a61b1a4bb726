package com.g.g.g.license;

import com.app.cache.store.LicenseValidator;

// A licence whose state is answered by its validator.
public interface ActionItem2 {
    LicenseValidator getValidator();

    String getLicenseId();
}
