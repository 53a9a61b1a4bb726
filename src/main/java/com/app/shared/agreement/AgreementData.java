package com.app.shared.agreement;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

// The agreement under which a product is used.
public interface AgreementData {
    boolean isActive();

    @Nullable
    Date getExpiryDate();
}
