package com.app.plugin.core;

import com.app.licensing.model.LicenseInfo;
import org.jetbrains.annotations.Nullable;

// What the licence context knows of one item.
public interface EntityRecord {
    boolean isActive();

    @Nullable
    LicenseInfo getLicense();
}
