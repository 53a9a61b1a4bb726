package com.app.licensing.model;

import java.util.Date;
import org.jetbrains.annotations.Nullable;

// The licence held for one item.
public interface LicenseInfo {
    boolean isValid();

    boolean isActive();

    @Nullable
    Date getExpiryDate();
}
